/*
 * Runs one device channel's cloud storage service through the cloud controller against the
 * CloudServer. The steps are: list the packages for sale, claim the free one for channel 0, and
 * list the account's services while BaseCloudHelper sets the HabitCache availability flag. Then it
 * fetches storage credentials, switches the cloud off, and checks status and credentials again. It
 * ends by trying to claim a priced package for free. Each step waits for its Answer before the
 * next, because later calls depend on the server state that earlier ones left.
 */
package com.dalvafen.http.api;

import com.bravora.commonutils.cache.HabitCache;
import com.dalvafen.http.HttpTestBase;
import com.dalvafen.http.api.base.BaseCloudController;
import com.dalvafen.http.pojo.cloud.ChannelStatusInfoList;
import com.dalvafen.http.pojo.cloud.CloudResultInfoList;
import com.dalvafen.http.pojo.cloud.CloudServiceInfoList;
import com.dalvafen.http.pojo.cloud.FreeCloudResultInfo;
import com.dalvafen.http.pojo.cloud.GoodsInfo;
import com.dalvafen.http.pojo.cloud.OSSGoodsListInfo;
import com.dalvafen.http.pojo.cloud.StsTokenInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.modulelist.helper.wrapper.BaseCloudHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CloudControllerTest extends HttpTestBase {

    @Test
    public void cloudServiceFromAPackageGivesTheDaysRecordingCredentials() throws Exception {
        String token = signIn("dave", "pw");
        Answer<DeviceInfo> added = new Answer<>();
        OpenAPIManager.getInstance().getDeviceController().addDeviceWithType(token, "700800900", null, "admin", "",
                "Shop", 49, 1, null, null, 0, null, false, "dave", DeviceInfo.class, added);
        added.await();
        BaseCloudController cloud = OpenAPIManager.getInstance().getCloudController();

        // the packages on sale; the free one is claimed for channel 0 (nothing to pay)
        Answer<OSSGoodsListInfo> goods = new Answer<>();
        cloud.getOssCloudGoodsList(token, OSSGoodsListInfo.class, goods);
        GoodsInfo free = null;
        for (GoodsInfo info : goods.await().result.getData().getList()) {
            // The package with a non-zero promo type is taken as the free one; if several match,
            // the last in the list is kept.
            if (info.getPromo_type() != 0) {
                free = info;
            }
        }
        Answer<FreeCloudResultInfo> claimed = new Answer<>();
        // Channels are passed as an array string, "[0]" for channel 0, along with the chosen
        // package's own promo type.
        cloud.createFreeCloudService(free.getGoods_id(), "700800900", "[0]", "IPC", free.getPromo_type(),
                FreeCloudResultInfo.class, claimed);
        assertEquals(1, (int) claimed.await().code);
        // Code 1 with one entry in cloud_list means one service was created for the one requested
        // channel.
        assertEquals(1, claimed.result.getData().getCloud_list().size());

        // the account's services, and the helper's flag of a valid cloud storage
        HabitCache.setAvailableCloudStorage(false);
        BaseCloudHelper.loadCloudList();
        Answer<CloudServiceInfoList> services = new Answer<>();
        cloud.getCloudList(token, "700800900", CloudServiceInfoList.class, services);
        assertEquals(1, services.await().result.getCount());
        assertEquals(0, services.result.getList().get(0).getBind_status().getChannel());
        // Pumps the main looper for up to 5 seconds; the assert after the loop fails if the flag
        // never turned true.
        long end = System.currentTimeMillis() + 5000;
        while (!HabitCache.getAvailableCloudStorage() && System.currentTimeMillis() < end) {
            idleMain();
        }
        assertTrue(HabitCache.getAvailableCloudStorage());

        // the day's recordings are read with the channel's storage credential, while the cloud is on
        Answer<StsTokenInfo> sts = new Answer<>();
        cloud.getStsToken(VRCamOpenApi.REAL_APP_BUNDLE, token, "700800900", "[0]", StsTokenInfo.class, sts);
        // While the cloud is on, channel 0 gets a credential whose prefix is "0".
        assertEquals("0", sts.await().result.getList().get(0).getChannel().get(0).getPrefix());

        Answer<CloudResultInfoList> off = new Answer<>();
        // Passing false switches the cloud off for channel 0; one result entry comes back for the
        // one channel.
        cloud.operate(token, "700800900", "[0]", false, CloudResultInfoList.class, off);
        assertEquals(1, off.await().result.getList().size());
        // the device's owner may buy for the channel
        Answer<ChannelStatusInfoList> status = new Answer<>();
        cloud.getCloudStatus(token, "700800900", ChannelStatusInfoList.class, status);
        // After the switch-off, the channel reports status 1.
        assertEquals(1, status.await().result.getList().get(0).getStatus());
        Answer<StsTokenInfo> none = new Answer<>();
        cloud.getStsToken(VRCamOpenApi.REAL_APP_BUNDLE, token, "700800900", "[0]", StsTokenInfo.class, none);
        // With the cloud off, the same request returns an entry whose channel list is empty.
        assertTrue(none.await().result.getList().get(0).getChannel().isEmpty());

        // a package on sale cannot be claimed for free
        GoodsInfo paid = goods.result.getData().getList().get(0);
        Answer<FreeCloudResultInfo> refused = new Answer<>();
        cloud.createFreeCloudService(paid.getGoods_id(), "700800900", "[0]", "IPC", 0, FreeCloudResultInfo.class, refused);
        // -2 is the refusal code, and the account must not hold more services than the one claimed
        // above.
        assertEquals(-2, (int) refused.await().code);
        assertFalse(server.account("dave").services.size() > 1);
    }
}
