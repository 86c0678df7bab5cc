package com.dorsarex.xiaomai.internal.base.recycler;

import android.support.annotation.LayoutRes;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * The row types a multi-type list knows: for each view type, the holder factory, the layout it
 * inflates and the number of grid columns the row spans.
 */
public class ItemData {

    private final SparseArray<HolderConfig> configs = new SparseArray<>();

    /** Registers (or replaces) the config of config.getType(). */
    public void addHolderConfig(HolderConfig config) {
        configs.put(config.getType(), config);
    }

    /** The config of this view type, or null when none was registered. */
    public HolderConfig getHolderConfig(int type) {
        return configs.get(type);
    }

    public boolean hasHolderConfig(int type) {
        return configs.get(type) != null;
    }

    /** Columns the row of this type spans; 1 for an unregistered type. */
    public int getSpanSize(int type) {
        HolderConfig config = configs.get(type);
        return config == null ? 1 : config.getSpanSize();
    }

    /** The largest span of the registered types, at least 1: the grid's column count. */
    public int getMaxSpanSize() {
        int max = 1;
        for (int i = 0; i < configs.size(); i++) {
            max = Math.max(max, configs.valueAt(i).getSpanSize());
        }
        return max;
    }

    /**
     * Makes a holder for the view type through its registered factory and layout.
     *
     * @throws IllegalArgumentException when no config is registered for the type
     */
    public BaseViewHolder2 createViewHolder(ViewGroup parent, LayoutInflater inflater, int type) {
        HolderConfig config = configs.get(type);
        if (config == null) {
            throw new IllegalArgumentException("No holder config for view type " + type);
        }
        return config.getFactory().createViewHolder(parent, inflater, config.getLayoutRes());
    }

    /**
     * One row type: its view type, the grid columns it spans, its factory class and its layout.
     */
    public static class HolderConfig {

        private final int type;
        private final int spanSize;
        private final Class<? extends ViewHolderFactory> factoryClass;
        private final int layoutRes;
        private ViewHolderFactory factory;

        public HolderConfig(int type, int spanSize, Class<? extends ViewHolderFactory> factoryClass, @LayoutRes int layoutRes) {
            this.type = type;
            this.spanSize = spanSize;
            this.factoryClass = factoryClass;
            this.layoutRes = layoutRes;
        }

        public int getType() {
            return type;
        }

        public int getSpanSize() {
            return spanSize;
        }

        public Class<? extends ViewHolderFactory> getFactoryClass() {
            return factoryClass;
        }

        public int getLayoutRes() {
            return layoutRes;
        }

        /** The factory, made once with its no-argument constructor. */
        public ViewHolderFactory getFactory() {
            if (factory == null) {
                try {
                    factory = factoryClass.newInstance();
                } catch (InstantiationException | IllegalAccessException e) {
                    throw new IllegalStateException("Cannot make holder factory " + factoryClass.getName(), e);
                }
            }
            return factory;
        }
    }
}
