package com.calsalio.library.share;

/**
 * Shares one model; T is the share module's model of that kind.
 */
public interface IShareManager {
    <T> void shareTextOnly(T shareTextOnly);

    <T> void sharePicOnly(T sharePicOnly);

    <T> void sharePicText(T sharePicText);

    <T> void shareWebpage(T shareWebpage);

    <T> void shareMusic(T shareMusicBean);

    <T> void shareVideo(T shareVideoBean);
}
