package com.dalvafen.onenet.moduleonenet.api;

import com.dalvafen.modulelist.helper.ServerAPIHelper;

/**
 * The server calls for a OneNet device; they are the same as for other devices.
 */
public class OneNetServerAPIHelper extends ServerAPIHelper {
}
