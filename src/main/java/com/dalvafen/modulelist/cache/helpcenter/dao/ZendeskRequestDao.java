/*
 * Keeps per-user read records of support requests as one JSON array in a single SharedPreferences
 * entry, converted with Gson. Every public call reads the whole array and filters or changes it in
 * memory; puts then write the whole array back. The methods are synchronized on the one shared
 * instance, so read-modify-write steps do not interleave. A record's key is its user id and
 * request id together.
 */
package com.dalvafen.modulelist.cache.helpcenter.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvafen.modulelist.cache.helpcenter.entity.ZendeskRequestEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * Description: 客服工单已读记录，按用户保存在手机上；同一用户同一工单只留最新一条
 * </p>
 */
public class ZendeskRequestDao {

    private static final String SP_NAME = "zendesk_request";
    private static final String KEY_ALL = "all";
    private static volatile ZendeskRequestDao sDao;

    private final SharedPreferences mSP;
    private final Gson mGson = new Gson();

    public static ZendeskRequestDao getInstance(Context context) {
        if (sDao == null) {
            synchronized (ZendeskRequestDao.class) {
                if (sDao == null) {
                    // Keeps the application context, so an Activity passed by the first caller is
                    // not retained. Contexts passed on later calls are ignored.
                    sDao = new ZendeskRequestDao(context.getApplicationContext());
                }
            }
        }
        return sDao;
    }

    private ZendeskRequestDao(Context context) {
        mSP = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    private List<ZendeskRequestEntity> readAll() {
        List<ZendeskRequestEntity> list = mGson.fromJson(mSP.getString(KEY_ALL, "[]"),
                new TypeToken<List<ZendeskRequestEntity>>() {
                }.getType());
        // Falls back to a new empty list when the parse yields null.
        return list == null ? new ArrayList<ZendeskRequestEntity>() : list;
    }

    public synchronized List<ZendeskRequestEntity> getAll(String userId) {
        List<ZendeskRequestEntity> result = new ArrayList<>();
        for (ZendeskRequestEntity entity : readAll()) {
            // A null userId matches nothing, so the result is empty rather than the records stored
            // without a user.
            if (userId != null && userId.equals(entity.getUserId())) {
                result.add(entity);
            }
        }
        return result;
    }

    public synchronized void put(ZendeskRequestEntity entity) {
        List<ZendeskRequestEntity> all = readAll();
        replace(all, entity);
        mSP.edit().putString(KEY_ALL, mGson.toJson(all)).apply();
    }

    public synchronized void put(List<ZendeskRequestEntity> entities) {
        List<ZendeskRequestEntity> all = readAll();
        for (ZendeskRequestEntity entity : entities) {
            replace(all, entity);
        }
        mSP.edit().putString(KEY_ALL, mGson.toJson(all)).apply();
    }

    /**
     * Removes every stored record with the same user and request, then appends the new one, so the
     * latest put wins and moves to the end. Putting (u1, r1) into [(u1, r1), (u1, r2)] leaves
     * [(u1, r2), (u1, r1)].
     */
    private static void replace(List<ZendeskRequestEntity> all, ZendeskRequestEntity entity) {
        for (Iterator<ZendeskRequestEntity> it = all.iterator(); it.hasNext(); ) {
            ZendeskRequestEntity old = it.next();
            if (eq(old.getUserId(), entity.getUserId()) && eq(old.getRequestId(), entity.getRequestId())) {
                it.remove();
            }
        }
        all.add(entity);
    }

    private static boolean eq(String a, String b) {
        // Null-aware equality, so two records whose ids are both null count as the same key.
        return a == null ? b == null : a.equals(b);
    }
}
