/*
 * Opens one broadcast-enabled datagram socket on the calling thread and runs the search on a
 * separate "lan-search" thread, so blocking receives never hold up the caller. Each round sends
 * the request, then collects answers for up to ROUND_MS before sending again. The set of IDs
 * already seen spans all rounds, so each device is reported once per run. Stopping closes the
 * socket from the other thread, which makes a blocked receive throw and so ends the loop.
 */
package com.dalvafen.device.task.wifi;

import android.content.Context;

import com.app.jagles.connect.JANative;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.task.base.BaseTask;
import com.dalvafen.device.utils.LogcatUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

/**
 * Searches the LAN for devices: sends the search request ({"cmd":"search"}) as a datagram to the
 * devices' search port and reports each device that answers once (its answer, a JSON object with
 * its ID, model, channels, ...; see AddCommonDeviceActivity#convertToLanDeviceInfo), again every
 * few seconds until stopped. The address searched is the device host setting (system property
 * "jagles.camera.host"), the port the property "jagles.search.port" (default 10008).
 * Args: [setup info, ...flags] (unused by the search itself).
 */
public class TaskScanLanDevice extends BaseTask {

    private static final String TAG = "MyTaskScanLanDevice";
    private static final int DEFAULT_PORT = 10008;
    private static final int ROUND_MS = 3000;

    private volatile DatagramSocket mSocket;
    private Thread mThread;

    public TaskScanLanDevice(Context context, DeviceSetupTag tag, int timeout) {
        super(context, tag, timeout);
    }

    @Override
    protected boolean onTaskInit(Object... args) {
        return true;
    }

    @Override
    protected void onTaskStart() {
        final String host = JANative.cameraHost();
        // Integer.getInteger reads the system property and falls back to DEFAULT_PORT when it is
        // missing or not a number.
        final int port = Integer.getInteger("jagles.search.port", DEFAULT_PORT);
        try {
            mSocket = new DatagramSocket();
            mSocket.setBroadcast(true);
            // The receive timeout equals the round length, so on a quiet network the loop still
            // resends every ROUND_MS.
            mSocket.setSoTimeout(ROUND_MS);
        } catch (SocketException e) {
            requestError(e);
            return;
        }
        // The thread is handed its own reference because onTaskStop nulls mSocket.
        final DatagramSocket socket = mSocket;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                search(socket, host, port);
            }
        }, "lan-search");
        mThread.start();
    }

    private void search(DatagramSocket socket, String host, int port) {
        Set<String> found = new HashSet<>();
        byte[] request = "{\"cmd\":\"search\"}".getBytes(StandardCharsets.UTF_8);
        // One buffer serves every packet, so an answer longer than 4096 bytes is cut to that
        // length.
        byte[] buffer = new byte[4096];
        try {
            InetAddress address = InetAddress.getByName(host);
            while (mIsRunning && !socket.isClosed()) {
                socket.send(new DatagramPacket(request, request.length, address, port));
                long end = System.currentTimeMillis() + ROUND_MS;
                // A steady stream of answers keeps receive from timing out, so this deadline check
                // is what forces the next send.
                while (mIsRunning && System.currentTimeMillis() < end) {
                    DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                    try {
                        socket.receive(packet);
                    } catch (SocketTimeoutException e) {
                        break;
                    }
                    String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                    try {
                        JSONObject answer = new JSONObject(text);
                        String id = answer.optString("id");
                        // Answers without an id, or with one already seen, are dropped. The
                        // sender's address is added as "ip" before the JSON text is reported.
                        if (!id.isEmpty() && found.add(id)) {
                            answer.put("ip", packet.getAddress().getHostAddress());
                            requestComplete(answer.toString(), false);
                        }
                    } catch (JSONException e) {
                        LogcatUtil.d(TAG, "not a search answer: " + text);
                    }
                }
            }
        } catch (IOException e) {
            // Any I/O failure ends the search with a log line only, never with requestError. That
            // includes the socket closed on stop and a host that cannot be resolved.
            LogcatUtil.d(TAG, "search ended: " + e);
        }
    }

    @Override
    protected void onTaskStop() {
        DatagramSocket socket = mSocket;
        mSocket = null;
        if (socket != null) {
            socket.close();
        }
        mThread = null;
    }
}
