package com.dorsarex.xiaomai.model.data.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Recipe details. Only the ingredient part (MaterialBean) is read by the present code.
 */
public class CookBookDetailBean {

    /**
     * The ingredients of a recipe: main (master) and auxiliary ones.
     */
    public static class MaterialBean implements Serializable {

        private List<MasterBean> master;
        private List<AuxiliaryBean> auxiliary;

        public List<MasterBean> getMaster() {
            return master;
        }

        public List<AuxiliaryBean> getAuxiliary() {
            return auxiliary;
        }

        public static class MasterBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }
        }

        public static class AuxiliaryBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
