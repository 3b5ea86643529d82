/*
 * Static file helpers that print every exception instead of throwing it, so a failure leaves an
 * empty or partial result. writeToFile replaces a file's content with UTF-8 bytes under an
 * exclusive lock. readFile decodes a whole file under a shared lock. readFileAndAppend wraps each
 * line in a prefix and suffix. readFileByBybeBuffer copies one file to another in 1024-byte
 * chunks, taking a shared lock on the source and an exclusive lock on the target.
 */
package com.calsalio.log.io;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;

/**
 * Description : 数据读写存储工具类<br>
 */
public class ReadWriteUtils {
	/**
	 * 把数据写入文件
	 * @param outFilePath
	 * @param msg
	 */
	public static void writeToFile(String outFilePath, String msg) {
		FileOutputStream out = null;
		FileChannel fcOut = null;
		try {
			byte[] messages=msg.getBytes(Charset.forName("UTF-8"));
			// Opening without append creates the file or truncates an existing one, so earlier
			// content is replaced.
			out = new FileOutputStream(outFilePath);
			fcOut = out.getChannel();
			// Exclusive lock on the whole file, held until the channel closes; it waits if another
			// process holds an overlapping lock.
			fcOut.lock();
			ByteBuffer buffer = ByteBuffer.wrap(messages);
			// After wrap the position is 0; put then copies the array onto itself and moves the
			// position to the end, and flip resets it. For 5 bytes, wrap gives pos 0, lim 5, put
			// gives pos 5, and flip gives pos 0, lim 5, so write sends all 5 bytes.
			buffer.put(messages);
			buffer.flip();
			fcOut.write(buffer);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Closing the stream also closes its channel.
				if (out != null) out.close();
				if (fcOut != null) fcOut.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读取文件内容，返回String
	 * @param filePath
	 * @return
	 */
	public static StringBuilder readFile(String filePath) {
		FileInputStream in = null;
		FileChannel fcIn = null;
		StringBuilder message = new StringBuilder();
		try {
			Charset charset= Charset.forName("UTF-8"); //charset为编码方式提取数据
			in = new FileInputStream(filePath);
			fcIn = in.getChannel();
			// Shared lock over the whole range, so readers can overlap while a writer's exclusive
			// lock waits.
			fcIn.lock(0, Long.MAX_VALUE, true);
			ByteBuffer buffer = ByteBuffer.allocate(1024);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// Reads 1024-byte chunks until read returns 0 or -1 and decodes them together, so a
			// character split between two chunks stays whole. On any error "" is returned, never null.
			while (fcIn.read(buffer) > 0) {
				// position() is the byte count of this read. For a 2500-byte file the chunks are
				// 1024, 1024 and 452 bytes.
				bytes.write(buffer.array(), 0, buffer.position());
				buffer.clear();
			}
			// The whole file is held in memory before decoding, and message is appended only here,
			// so any earlier error leaves it empty.
			message.append(new String(bytes.toByteArray(), charset));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)  in.close();
				if (fcIn != null)  fcIn.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return message;
	}

	/**
	 追加内容
	 */
	public static  StringBuilder  readFileAndAppend(String pre,String sur,String filePath){
		FileInputStream in = null;
		StringBuilder message = new StringBuilder();
		try {
			in = new FileInputStream(filePath);
			// Decodes with the platform default charset, and readLine drops line terminators. For
			// lines "a" and "b" with pre "[" and sur "]\n", the result is "[a]\n[b]\n".
			BufferedReader dr = new BufferedReader(new InputStreamReader(in));
			String s = dr.readLine();
			while(s!=null){
				message.append(pre+s+sur);
				s = dr.readLine();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null)  in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// If an error occurs partway through, the lines read before it are returned.
		return message;
	}
	/**
     * 用ByteBuffer流实现复制文件
     * @param fromFilePath 源文件地址
     * @param outFilePath 新文件地址
     */
    public static void readFileByBybeBuffer(String fromFilePath,String outFilePath) {
        FileInputStream in = null;
        FileOutputStream out = null;
        FileChannel fcIn = null;
        FileChannel fcOut = null;
        try {
            in = new FileInputStream(fromFilePath);
            out = new FileOutputStream(outFilePath);
            fcIn = in.getChannel();
            fcOut = out.getChannel();
            fcIn.lock(0, Long.MAX_VALUE, true);
			fcOut.lock();
            ByteBuffer buffer = ByteBuffer.allocate(1024);
            while (true) {
                buffer.clear();
                int r = fcIn.read(buffer);
                // Only end of stream (-1) stops the loop; a read of 0 bytes just repeats it.
                if (r==-1) {
                    break;
                }
                // flip limits the write to the r bytes just read.
                buffer.flip();
                fcOut.write(buffer);
            }
        } catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
			try {
				// Both channels are closed only when both exist, but closing the streams above
				// already closed them.
				if (fcIn != null && fcOut != null) {
					fcIn.close();
					fcOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
    }
}
