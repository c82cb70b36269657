/*
 * Pins down Interval's overlap rules, DateUtil's day and time-splitting arithmetic,
 * TimeoutManager's restart and cancel behaviour, and how PermissionDetector sorts permission
 * answers. The timeout and permission tests move time with ShadowSystemClock.advanceBy instead of
 * sleeping, and their expectations hold only because those classes measure time on that clock.
 * Waits on the latch still use real time, so the callback can arrive from any thread.
 */
package com.bravora.commonutils.utils;

import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules the record search, the timeouts of the players and the permission requests rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void intervalsAsTheRecordSearchCutsThem() {
        // The record spans 100 to 200. getContainPosition gives 3 when the argument lies inside, 2
        // when it starts inside and runs past the end, 1 when it starts before and ends inside,
        // and 0 when the two do not meet.
        Interval record = new Interval(100, 200);
        assertEquals(3, record.getContainPosition(new Interval(120, 180)));
        assertEquals(2, record.getContainPosition(new Interval(150, 250)));
        assertEquals(1, record.getContainPosition(new Interval(50, 150)));
        assertEquals(0, record.getContainPosition(new Interval(300, 400)));
        // contain includes both ends: 100 to 200 is contained in itself.
        assertTrue(record.contain(100, 200));
        // 190 to 260 overlaps, while 200 to 260 touches only at 200 and does not count as
        // crossing.
        assertTrue(record.isCross(190, 260));
        assertFalse(record.isCross(200, 260));
        // 201 directly follows the end at 200, so it is consecutive; 205 leaves a gap and is not.
        assertTrue(record.isConsequent(201, 260));
        assertFalse(record.isConsequent(205, 260));
    }

    @Test
    public void daysOfRecordsAreGmtDays() {
        long day = 1700006400L; // 2023-11-15 00:00:00 GMT
        // Adding 86399 gives the last second of the same day and subtracting 1 the last second of
        // the day before. longToYMdDate takes seconds, while isTheSameDay and getTheDateStartTime
        // take milliseconds, hence the times 1000.
        assertEquals("2023-11-15", DateUtil.longToYMdDate(day + 86399));
        assertEquals("2023-11-14", DateUtil.longToYMdDate(day - 1));
        assertTrue(DateUtil.isTheSameDay(day * 1000, (day + 86399) * 1000, "GMT"));
        assertFalse(DateUtil.isTheSameDay(day * 1000, (day - 1) * 1000, "GMT"));
        // One hour into the day maps back to the day's first millisecond.
        assertEquals(day * 1000, DateUtil.getTheDateStartTime((day + 3600) * 1000));
        // 3725 s splits as 3600 (1 h) plus 120 (2 min) plus 5 s.
        assertEquals(1, DateUtil.parseHour(3725));
        assertEquals(2, DateUtil.parseMinute(3725));
        assertEquals(5, DateUtil.parseSecond(3725));
    }

    @Test
    public void timeoutsRestartAndCancel() throws InterruptedException {
        CountDownLatch fired = new CountDownLatch(1);
        List<Integer> tags = new ArrayList<>();
        TimeoutManager manager = TimeoutManager.getInstance();
        // The task times out after 100 ms and its callback receives the task's tag; addTask
        // returns that tag for the later calls.
        int tag = manager.addTask(100, t -> {
            tags.add(t);
            fired.countDown();
        });
        manager.doTask(tag);
        ShadowSystemClock.advanceBy(Duration.ofMillis(60));
        // A second doTask at 60 ms restarts the count, so at 120 ms only 60 ms have passed since
        // the restart and nothing has fired.
        manager.doTask(tag);
        ShadowSystemClock.advanceBy(Duration.ofMillis(60));
        assertFalse(fired.await(200, TimeUnit.MILLISECONDS));
        // After cancel, even 200 ms brings no callback.
        manager.cancelTask(tag);
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        assertFalse(fired.await(200, TimeUnit.MILLISECONDS));
        // doTask starts a cancelled task again; a full 100 ms then reaches the timeout.
        manager.doTask(tag);
        ShadowSystemClock.advanceBy(Duration.ofMillis(100));
        assertTrue(fired.await(2, TimeUnit.SECONDS));
        assertEquals(tag, (int) tags.get(0));
        // The manager is a shared instance, so the task is removed to leave nothing behind for
        // other tests.
        manager.removeTask(tag);
    }

    @Test
    public void permissionAnswersTellGrantRefusalAndNoDialog() {
        // An answer at once (no dialog shown) means "don't ask again" was chosen before.
        List<String> outcomes = new ArrayList<>();
        PermissionDetector detector = new PermissionDetector();
        detector.setDetectListener(new PermissionDetector.DetectListener() {
            @Override
            public void onNoRemind(int requestCode) {
                outcomes.add("noRemind " + requestCode);
            }

            @Override
            public void onAgree(int requestCode) {
                outcomes.add("agree " + requestCode);
            }

            @Override
            public void onReject(int requestCode) {
                outcomes.add("reject " + requestCode);
            }
        });
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // Answered with no time passing since the request, the denial is read as no dialog shown
        // and reported through onNoRemind.
        detector.requestPermission(101);
        detector.onRequestPermissionsResult(101, denied);
        detector.requestPermission(102);
        // With two seconds between request and answer, the same denial counts as a refusal in a
        // shown dialog.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        detector.onRequestPermissionsResult(102, denied);
        detector.requestPermission(103);
        detector.onRequestPermissionsResult(103, new int[]{PackageManager.PERMISSION_GRANTED});
        // 104 was never requested, so its answer reports nothing, and it is absent from the
        // outcomes.
        detector.onRequestPermissionsResult(104, denied);
        assertEquals("[noRemind 101, reject 102, agree 103]", outcomes.toString());
    }
}
