package com.calsalio.repast

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start, run by `mvn -B test -Dtest=Start`: the stand-in server on loopback, the app
 * pointed at it through its setting, a second display as the kiosk has, the Application and
 * WorkerActivity created from the manifest, and the screen shown written to target/start/ as
 * screen.png and screen.txt (its visible texts).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
class Start {
    @After
    fun close() = Kiosk.close()


    @Test
    fun start() {
        Kiosk.addSecondDisplay()
        Kiosk.pointAtServer()
        val root = Kiosk.launch().window.decorView

        val out = File("target/start").apply { mkdirs() }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "screen.txt").writeText(texts(root).joinToString("\n", postfix = "\n"))
        println("server ${Kiosk.server.url()}; screen in ${out.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is EditText -> listOf("[${view.text.ifEmpty { view.hint ?: "" }}]")
        view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
        else -> emptyList()
    }
}
