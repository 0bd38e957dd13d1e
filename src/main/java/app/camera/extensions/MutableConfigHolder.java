/*
 * Implements the x0_2 option-query interface around a Config held in the public config field.
 * getConfig hands that field back unchanged. Each query passes this holder itself to a static
 * BuilderUtil helper, so the answers come from those helpers working on this object. The field
 * must be assigned before queries are made.
 */
package app.camera.extensions;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.o0_2;
import androidx.camera.core.impl.x0_2;

import app.camera.tasks.InitializationTask;
import app.options.BuilderUtil;

import java.util.Set;

/** Holds a Config and answers option queries for it. */
public final class MutableConfigHolder implements x0_2 {

    /** The wrapped options. */
    public o0_2 config;

    /**
     * Leaves config null; callers assign the field directly after construction.
     */
    public MutableConfigHolder() {
    }

    @Override
    public Object B(Config.a_2 option, Object defaultValue) {
        // The caller's default is passed through with the option for the helper to apply.
        return BuilderUtil.retrieveOptionOrDefault(this, option, defaultValue);
    }

    @Override
    public Config.OptionPriority F(Config.a_2 option) {
        return BuilderUtil.getOptionPriority(this, option);
    }

    @Override
    public Object a(Config.a_2 option) {
        return BuilderUtil.retrieveOption(this, option);
    }

    @Override
    public void e(InitializationTask initializationTask) {
        BuilderUtil.forEachOption(this, initializationTask);
    }

    @Override
    public boolean f(Config.a_2 option) {
        return BuilderUtil.containsOption(this, option);
    }

    @Override
    public Config getConfig() {
        // Returns the field as stored, so this is null if nothing was assigned.
        return this.config;
    }

    @Override
    public Object h(Config.a_2 option, Config.OptionPriority optionPriority) {
        // Passes the requested priority so the helper can look up the value stored at that
        // priority.
        return BuilderUtil.retrieveOptionWithPriority(this, option, optionPriority);
    }

    @Override
    public Set i() {
        return BuilderUtil.getAllOptions(this);
    }

    @Override
    public Set n(Config.a_2 option) {
        return BuilderUtil.getPriorities(this, option);
    }
}
