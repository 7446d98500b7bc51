package com.tencent.gaya.foundation.internal;

public class ConfigKeys {

    public static String buildKey(ConfigModels.ConfigItem cfg) {
        return joinWithDash(cfg.businessKey,
                cfg.moduleKey, cfg.configKey);
    }

    /**
     * 以 - 连接三个参数
     * @param f1 参数1
     * @param f2 参数2
     * @param f3 参数3
     * @return 合并参数
     */
    public static String joinWithDash(String f1,
                                       String f2, String f3) {
        return f1 + "-" + f2 + "-" + f3;
    }


}
