package com.bravora.commonutils.utils;

public class SmartScanUtil  {
}
