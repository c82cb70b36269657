package com.bravora.commonutils.thread;

public class AppVersionDownloadThread extends Thread {
}
