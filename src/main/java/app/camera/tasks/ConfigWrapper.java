/*
 * Exposes a Config through the x0_2 interface. Lookups, defaults, priorities and option listing
 * each go through a BuilderUtil helper that is given this wrapper, while getConfig returns the
 * wrapped instance. The nested Builder collects options in a mutable config, and build wraps the
 * result of o0_2.K applied to that config. The from method seeds a builder by handing config.e an
 * InitializationTask that holds the new builder and the source config.
 */
package app.camera.tasks;

import app.config.BuilderUtil;

import androidx.camera.core.C_2;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.i0_2;
import androidx.camera.core.impl.j0_2;
import androidx.camera.core.impl.o0_2;
import androidx.camera.core.impl.x0_2;

import java.util.Set;

public class ConfigWrapper implements x0_2 {
    public final Config config;

    public ConfigWrapper(Config config) {
        this.config = config;
    }

    /**
     * Every lookup below passes this to BuilderUtil, so each result depends on what getConfig
     * returns.
     */
    @Override // androidx.camera.core.impl.x0_2
    public final Set n(Config.a_2 option) {
        return BuilderUtil.getPriorities(this, option);
    }

    @Override // androidx.camera.core.impl.x0_2
    public final Object a(Config.a_2 option) {
        return BuilderUtil.get(this, option);
    }

    @Override // androidx.camera.core.impl.x0_2
    public final Object B(Config.a_2 option, Object obj) {
        return BuilderUtil.getOrDefault(this, option, obj);
    }

    @Override // androidx.camera.core.impl.x0_2
    public final Config getConfig() {
        return this.config;
    }

    @Override // androidx.camera.core.impl.x0_2
    public final Object h(Config.a_2 option, Config.OptionPriority optionPriority) {
        return BuilderUtil.getWithPriority(this, option, optionPriority);
    }

    @Override // androidx.camera.core.impl.x0_2
    public final Set i() {
        return BuilderUtil.listOptions(this);
    }

    @Override // androidx.camera.core.impl.x0_2
    public final Config.OptionPriority F(Config.a_2 option) {
        return BuilderUtil.getPriority(this, option);
    }

    @Override // androidx.camera.core.impl.x0_2
    public final boolean f(Config.a_2 option) {
        return BuilderUtil.contains(this, option);
    }

    @Override // androidx.camera.core.impl.x0_2
    public final void e(InitializationTask task) {
        // Unlike the lookups, e forwards the visitor straight to the wrapped config instead of
        // going through BuilderUtil.
        getConfig().e(task);
    }

    public static final class Builder implements C_2<ConfigWrapper> {
        public final j0_2 config = j0_2.L();

        @Override // androidx.camera.core.C_2
        public final i0_2 a() {
            throw null;
        }

        public final ConfigWrapper build() {
            return new ConfigWrapper(o0_2.K(this.config));
        }

        public static Builder from(Config config) {
            Builder builder = new Builder();
            // The builder is returned once config.e returns; nothing here checks what the task
            // added to it.
            config.e(new InitializationTask(builder, config));
            return builder;
        }
    }
}
