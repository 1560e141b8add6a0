// Stand-in for the channel SDK's role info: it keeps what the logs and tests read.
package com.quicksdk.entity;

public class GameRoleInfo {

    private String gameRoleID;
    private String gameUserLevel;

    public void setGameRoleID(String gameRoleID) { this.gameRoleID = gameRoleID; }
    public void setGameUserLevel(String gameUserLevel) { this.gameUserLevel = gameUserLevel; }
    public String getGameRoleID() { return gameRoleID; }
    public String getGameUserLevel() { return gameUserLevel; }

    // Kept by the real channel; not read here.
    public void setServerID(String serverID) { }
    public void setServerName(String serverName) { }
    public void setGameRoleName(String gameRoleName) { }
    public void setRoleCreateTime(String roleCreateTime) { }
    public void setGameRolePower(String gameRolePower) { }
    public void setVipLevel(String vipLevel) { }
    public void setGameBalance(String gameBalance) { }
    public void setPartyName(String partyName) { }
    public void setPartyId(String partyId) { }
    public void setGameRoleGender(String gameRoleGender) { }
    public void setPartyRoleId(String partyRoleId) { }
    public void setPartyRoleName(String partyRoleName) { }
    public void setProfessionId(String professionId) { }
    public void setProfession(String profession) { }
    public void setFriendlist(String friendlist) { }
}
