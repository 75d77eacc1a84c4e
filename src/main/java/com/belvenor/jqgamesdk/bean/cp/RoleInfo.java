/*
 * Holds one game role as Strings for RequestFactory.createRoleInfoRequest, which copies its
 * server, role and creation-time fields into the roleInfo request.
 */
package com.belvenor.jqgamesdk.bean.cp;

public class RoleInfo {
    /**
     * Not sent by createRoleInfoRequest, whose uid comes from SdkConfig instead.
     */
    private String uid;
    private String gameServerId;
    private String gameServerName;
    private String roleId;
    private String roleName;
    /**
     * Sent under the short key roleLev, not roleLevel.
     */
    private String roleLev;
    private String roleCreateTime;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getGameServerId() {
        return gameServerId;
    }

    public void setGameServerId(String gameServerId) {
        this.gameServerId = gameServerId;
    }

    public String getGameServerName() {
        return gameServerName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLev() {
        return roleLev;
    }

    public void setRoleLev(String roleLev) {
        this.roleLev = roleLev;
    }

    public String getRoleCreateTime() {
        return roleCreateTime;
    }
}
