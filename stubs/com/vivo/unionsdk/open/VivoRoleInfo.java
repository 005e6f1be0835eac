/* Stand-in for the vivo Union SDK (not served by any registry): only the members this plug-in calls. */
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    final String roleId, roleLevel, roleName, serverId, serverName;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serverId, String serverName) {
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.roleName = roleName;
        this.serverId = serverId;
        this.serverName = serverName;
    }
}
