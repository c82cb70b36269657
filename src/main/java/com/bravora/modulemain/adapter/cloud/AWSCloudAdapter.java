package com.bravora.modulemain.adapter.cloud;

/**
 * The cloud storage of AWS S3 (types 1 and 3). This build has no client of the provider's storage (its SDK
 * is not served), so every request fails as CloudServiceAdapter's do.
 */
public class AWSCloudAdapter extends CloudServiceAdapter {
}
