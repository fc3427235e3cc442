/*
 * Role snapshot that the game passes with payments and role-data submission. PayManagement
 * forwards it untouched to the adapter's pay.
 */
package com.oblelio.fusionsdk.entity;

/**
 * 游戏角色信息
 */
public class GameRoleInfo {
    /**
     * roleID is a String while serverID is an int, so a server id that is not numeric cannot be
     * stored here.
     */
    private String roleID;
    private String roleName;
    private int roleLevel;
    private int serverID;
    private String serverName;
    /**
     * vipLevel, familyName, familyId, coinNum, createRoleTime, levelupTime and rolePower have
     * setters but no getters here, so in this class they are read back only through toString.
     */
    private int vipLevel;
    private String familyName;
    private String familyId;
    /**
     * coinNum and rolePower are kept as text, so values too large for an int or long fit without
     * conversion.
     */
    private String coinNum;
    /**
     * Both times are plain longs; this class applies no unit or range check.
     */
    private long createRoleTime;
    private long levelupTime;
    private String rolePower;
    /**
     * Plain int with a getter and setter; this class assigns no meaning to its values.
     */
    private int dataType;
    private String gameName;

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public void setCreateRoleTime(long createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public void setLevelupTime(long levelupTime) {
        this.levelupTime = levelupTime;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    @Override
    public String toString() {
        // String concatenation prints unset String fields as the text null and unset numbers as 0,
        // so a half-filled role still logs without error.
        return "GameRoleInfo{"
                + "roleID=" + roleID
                + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel
                + ", serverID=" + serverID
                + ", serverName=" + serverName
                + ", vipLevel=" + vipLevel
                + ", familyName=" + familyName
                + ", familyId=" + familyId
                + ", coinNum=" + coinNum
                + ", createRoleTime=" + createRoleTime
                + ", levelupTime=" + levelupTime
                + ", rolePower=" + rolePower
                + ", dataType=" + dataType
                + ", gameName=" + gameName + "}";
    }
}
