package com.bravora.commonutils.utils.protocol;

public class DaylightSavingTimeUtil  {
}
