package com.dalvafen.device.activity.scan;

/**
 * The plain code scanner: opened from the ID page it reads an ID and hands it back.
 */
public class CodeScanActivity extends CodeScanV2Activity {
}
