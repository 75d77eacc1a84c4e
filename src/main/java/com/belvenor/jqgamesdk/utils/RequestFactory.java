/*
 * Builds the request maps that RetrofitUtils sends as JSON bodies. Every method starts from
 * createBase, a new HashMap of the device id, uid and token in SdkConfig at that moment, then adds
 * the call's own fields. A key added later would replace a base one, and no two requests share a
 * map. Values not yet set in SdkConfig, such as uid and token before login, go in as null.
 */
package com.belvenor.jqgamesdk.utils;

import com.belvenor.jqgamesdk.bean.cp.PaymentInfo;
import com.belvenor.jqgamesdk.bean.cp.RoleInfo;
import com.belvenor.jqgamesdk.config.SdkConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the JSON bodies of the server calls: the device and the logged-in user where known, and
 * the call's own fields.
 */
public class RequestFactory {
    private static final RequestFactory instance = new RequestFactory();

    public static RequestFactory getInstance() {
        return instance;
    }

    private Map<String, String> createBase() {
        Map<String, String> params = new HashMap<>();
        params.put("deviceId", SdkConfig.deviceId);
        params.put("uid", SdkConfig.uid);
        params.put("token", SdkConfig.token);
        return params;
    }

    /**
     * Init sends only the three base keys.
     */
    public Map<String, String> createInitParams() {
        return createBase();
    }

    public Map<String, String> createFusionLoginRequest(String channelUid, String channelToken) {
        Map<String, String> params = createBase();
        params.put("channelUid", channelUid);
        params.put("channelToken", channelToken);
        return params;
    }

    /**
     * uid comes from SdkConfig through createBase, not from info.getUid; each other field listed
     * is put under a key of its own name.
     */
    public Map<String, String> createAddOrderRequest(PaymentInfo info) {
        Map<String, String> params = createBase();
        params.put("orderAmount", info.getOrderAmount());
        params.put("subject", info.getSubject());
        params.put("cpBillNo", info.getCpBillNo());
        params.put("serverId", info.getServerId());
        params.put("serverName", info.getServerName());
        params.put("roleId", info.getRoleId());
        params.put("roleName", info.getRoleName());
        params.put("roleLevel", info.getRoleLevel());
        params.put("partyName", info.getPartyName());
        params.put("productId", info.getProductId());
        params.put("extraInfo", info.getExtraInfo());
        params.put("remark", info.getRemark());
        return params;
    }

    /**
     * Here too uid comes from SdkConfig rather than roleInfo.getUid.
     */
    public Map<String, String> createRoleInfoRequest(RoleInfo roleInfo) {
        Map<String, String> params = createBase();
        params.put("gameServerId", roleInfo.getGameServerId());
        params.put("gameServerName", roleInfo.getGameServerName());
        params.put("roleId", roleInfo.getRoleId());
        params.put("roleName", roleInfo.getRoleName());
        params.put("roleLev", roleInfo.getRoleLev());
        params.put("roleCreateTime", roleInfo.getRoleCreateTime());
        return params;
    }
}
