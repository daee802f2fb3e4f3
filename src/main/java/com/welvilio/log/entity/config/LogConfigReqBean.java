/*
 * Holds a log-configuration request made of two nested parts: a machine identity (a GUID and an
 * account token) and the agent version. Both parts start as empty instances, so callers can fill
 * them through getMachineId() and getAgentInfo() without creating them first. toString() renders
 * the whole tree by calling the nested toString() methods.
 */
package com.welvilio.log.entity.config;

import com.welvilio.log.bean.Bean;

public class LogConfigReqBean implements Bean {
    /**
     * Machine and AgentInfo are inner (non-static) classes, so each instance is bound to an
     * enclosing request, and creating one anywhere else needs an existing LogConfigReqBean.
     */
    private Machine machineId = new Machine();
    private AgentInfo agentInfo = new AgentInfo();

    public Machine getMachineId() {
        return machineId;
    }

    public void setMachineId(Machine machineId) {
        this.machineId = machineId;
    }

    public AgentInfo getAgentInfo() {
        return agentInfo;
    }

    public void setAgentInfo(AgentInfo agentInfo) {
        this.agentInfo = agentInfo;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LogConfigReqBean{");
        // If a part has been replaced with null it prints as "null", because StringBuilder.append
        // renders null references that way.
        sb.append("machineId=").append(machineId);
        sb.append(", agentInfo=").append(agentInfo);
        sb.append('}');
        return sb.toString();
    }

    public class Machine {
        String machineGUID;
        String accountToken;

        public String getMachineGUID() {
            return machineGUID;
        }

        public void setMachineGUID(String machineGUID) {
            this.machineGUID = machineGUID;
        }

        public String getAccountToken() {
            return accountToken;
        }

        public void setAccountToken(String accountToken) {
            this.accountToken = accountToken;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Machine{");
            sb.append("machineGUID='").append(machineGUID).append('\'');
            sb.append(", accountToken='").append(accountToken).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    public class AgentInfo {
        String version;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("AgentInfo{");
            sb.append("version='").append(version).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }
}
