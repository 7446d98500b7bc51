package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.protocol.ProtocolRegister;
import com.tencent.gaya.framework.service.ProtocolService;
import com.tencent.gaya.framework.tools.Streams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jce.JceData;

/**
 * Registry view over a ProtocolBuilder. The builder gathers JCE data classes and a
 * command-name-to-service-class map, and build wraps the builder itself. The register reads the
 * builder's collections live, so classes added after build still show up. Each getter returns null
 * until at least one class of its kind has been added.
 */
public class ProtocolRegisterImpl implements ProtocolRegister {

    public final ProtocolBuilder builder;

    public ProtocolRegisterImpl(ProtocolBuilder builder) {
        this.builder = builder;
    }

    @Override
    public List<Class<? extends JceData>> getJceDataClz() {
        // Returns the builder's own list, not a copy.
        return ProtocolBuilder.getJceDataClasses(this.builder);
    }

    @Override
    public Map<String, Class<? extends ProtocolService<?>>> getServiceClz() {
        return ProtocolBuilder.getServiceClasses(this.builder);
    }

    public static class ProtocolBuilder implements Builder {

        public List<Class<? extends JceData>> jceDataClasses;
        public Map<String, Class<? extends ProtocolService<?>>> serviceClasses;

        @Override
        public ProtocolRegister build() {
            return new ProtocolRegisterImpl(this);
        }

        /**
         * Creates the list on first use and appends. Duplicates are kept, and repeated calls add
         * to the list rather than replacing it.
         */
        @Override
        public Builder jceDataClz(Class<? extends JceData>... clz) {
            if (jceDataClasses == null) {
                jceDataClasses = new ArrayList<>();
            }
            jceDataClasses.addAll(Streams.asList(clz));
            return this;
        }

        @Override
        public Builder serviceClz(String cmdName, Class<? extends ProtocolService<?>> clz) {
            if (serviceClasses == null) {
                serviceClasses = new HashMap<>();
            }
            serviceClasses.put(cmdName, clz);
            return this;
        }

        /**
         * Static accessors the register uses; they return null until the matching add method has
         * been called.
         */
        public static List<Class<? extends JceData>> getJceDataClasses(ProtocolBuilder builder) {
            return builder.jceDataClasses;
        }

        public static Map<String, Class<? extends ProtocolService<?>>> getServiceClasses(ProtocolBuilder builder) {
            return builder.serviceClasses;
        }
    }
}
