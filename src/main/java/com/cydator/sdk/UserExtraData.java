/*
 * Carries the role data that AppActivity.submitExtraData parses from JSON before passing it to the
 * user plugin's submitExtraData.
 */
package com.cydator.sdk;

/**
 * 角色数据
 */
public class UserExtraData {

	private String roleName;
	private String roleLevel;
	/**
	 * Filled by optInt, so a missing or non-numeric serverID arrives as 0.
	 */
	private int serverID;
	private String serverName;

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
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
}
