package com.bravora.commonutils.utils;

public class BitmapUtil  {
}
