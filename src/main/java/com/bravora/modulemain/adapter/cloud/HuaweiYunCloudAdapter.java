package com.bravora.modulemain.adapter.cloud;

/**
 * The cloud storage of Huawei OBS (type 2). This build has no client of the provider's storage (its
 * Java SDK needs okhttp 4, which the build's okhttp 3 excludes), so every request fails as
 * CloudServiceAdapter's do.
 */
public class HuaweiYunCloudAdapter extends CloudServiceAdapter {
}
