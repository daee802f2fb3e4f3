/*
 * Models a log-configuration response with an enable switch, collector settings, upload settings,
 * a modification timestamp, an operation flag and a status. The nested parts only hold values
 * through getters and setters, and this class neither validates nor interprets them. The meaning
 * of selectPolicy, operateFlag or a status code is left to the code that reads the bean. Unlike
 * the request bean, every nested object field starts as null, so check getCollectorCfg(),
 * getLogCollectConf() and getStatus() before use. toString() walks the whole tree and nests each
 * part's own output.
 */
package com.welvilio.log.entity.config;

import com.welvilio.log.bean.Bean;

import java.util.Arrays;
import java.util.List;

public class LogConfigResBean implements Bean {
    /**
     * Primitive fields default to false or 0 when never set, so an absent value cannot be told
     * apart from an explicit false or zero.
     */
    private boolean enable;
    private LogConfigResBean.CollectorCfg collectorCfg;
    private LogConfigResBean.LogCollectConf logCollectConf;
    private long modifyTime;
    private int operateFlag;
    private LogConfigResBean.Status status;

    public LogConfigResBean() {
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public LogConfigResBean.CollectorCfg getCollectorCfg() {
        return this.collectorCfg;
    }

    public void setCollectorCfg(LogConfigResBean.CollectorCfg collectorCfg) {
        this.collectorCfg = collectorCfg;
    }

    public LogConfigResBean.LogCollectConf getLogCollectConf() {
        return this.logCollectConf;
    }

    public void setLogCollectConf(LogConfigResBean.LogCollectConf logCollectConf) {
        this.logCollectConf = logCollectConf;
    }

    public long getModifyTime() {
        return this.modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getOperateFlag() {
        return this.operateFlag;
    }

    public void setOperateFlag(int operateFlag) {
        this.operateFlag = operateFlag;
    }

    public LogConfigResBean.Status getStatus() {
        return this.status;
    }

    public void setStatus(LogConfigResBean.Status status) {
        this.status = status;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("LogConfigResBean{");
        sb.append("enable=").append(enable);
        sb.append(", collectorCfg=").append(collectorCfg);
        sb.append(", logCollectConf=").append(logCollectConf);
        sb.append(", modifyTime=").append(modifyTime);
        sb.append(", operateFlag=").append(operateFlag);
        sb.append(", status=").append(status);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Status, Collector, CollectorCfg and LogCollectConf are inner classes, so each instance holds
     * a reference to an enclosing LogConfigResBean and needs one to be created.
     */
    public class Status {
        private int code;
        /**
         * msg has no accessor here, so outside this class it can only be seen through toString().
         */
        private String msg;

        public Status() {
        }

        public int getCode() {
            return this.code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Status{");
            sb.append("code=").append(code);
            sb.append(", msg='").append(msg).append('\'');
            sb.append('}');
            return sb.toString();
        }
    }

    public class Collector {
        /**
         * The setter and getter pass the same List reference through, so later changes a caller
         * makes to that list show up here.
         */
        private List<String> endpoints;
        private String name;
        private String guid;
        private String type;

        public Collector() {
        }

        public String getType() {
            return this.type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getGuid() {
            return this.guid;
        }

        public void setGuid(String guid) {
            this.guid = guid;
        }

        public String getName() {
            return this.name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getEndpoints() {
            return this.endpoints;
        }

        public void setEndpoints(List<String> endpoints) {
            this.endpoints = endpoints;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("Collector{");
            sb.append("type='").append(type).append('\'');
            sb.append(", guid='").append(guid).append('\'');
            sb.append(", name='").append(name).append('\'');
            // Arrays.asList given one List argument builds a one-element list around it, so
            // endpoints ["a","b"] print as [[a, b]]. A null list prints as null.
            sb.append(", endpoints=").append(endpoints != null ? Arrays.asList(endpoints) : null);
            sb.append('}');
            return sb.toString();
        }
    }

    public class CollectorCfg {
        /**
         * Holds the Collector entries. selectPolicy below is carried as a bare int, with no
         * meaning attached in this class.
         */
        private List<LogConfigResBean.Collector> collectors;
        private int selectPolicy;

        public CollectorCfg() {
        }

        public int getSelectPolicy() {
            return this.selectPolicy;
        }

        public void setSelectPolicy(int selectPolicy) {
            this.selectPolicy = selectPolicy;
        }

        public List<LogConfigResBean.Collector> getCollectors() {
            return this.collectors;
        }

        public void setCollectors(List<LogConfigResBean.Collector> collectors) {
            this.collectors = collectors;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("CollectorCfg{");
            sb.append("selectPolicy=").append(selectPolicy);
            // The same wrapping as in Collector applies, so the collectors print inside an extra
            // pair of brackets and each element uses Collector.toString().
            sb.append(", collectors=").append(collectors != null ? Arrays.asList(collectors) : null);
            sb.append('}');
            return sb.toString();
        }
    }

    public class LogCollectConf {
        /**
         * Both values are stored unchecked, so zero or negative numbers pass through as given.
         */
        private int uploadPeriod;
        private int uploadMinFileSize;

        public LogCollectConf() {
        }

        public int getUploadPeriod() {
            return this.uploadPeriod;
        }

        public void setUploadPeriod(int uploadPeriod) {
            this.uploadPeriod = uploadPeriod;
        }

        public int getUploadMinFileSize() {
            return this.uploadMinFileSize;
        }

        public void setUploadMinFileSize(int uploadMinFileSize) {
            this.uploadMinFileSize = uploadMinFileSize;
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("LogCollectConf{");
            sb.append("uploadPeriod=").append(uploadPeriod);
            sb.append(", uploadMinFileSize=").append(uploadMinFileSize);
            sb.append('}');
            return sb.toString();
        }
    }
}
