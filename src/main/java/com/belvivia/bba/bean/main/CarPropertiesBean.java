/*
 * Holds seven per-property values for a car type, each in its own nested class. Six of them pair a
 * current label and value with a list of choices, while TypeIdBean carries only label and value.
 * The outer class only stores and returns references: setters keep the passed object, getters hand
 * it back unchanged, and nothing is built, copied or checked, so every getter returns null until
 * its setter has run. Each choice list has its own element type even though all those types share
 * the same two String fields, so an element of one list cannot be placed in another property's
 * list.
 */
package com.belvivia.bba.bean.main;

import java.util.List;

/**
 * What a car type offers: for each property (engine, chassis, gearbox, brand, series, style, type)
 * the current value and the values to choose from.
 */
public class CarPropertiesBean {
    /**
     * Each of the seven fields stays null until its setter is called; no getter builds a default
     * object.
     */
    private EngineModelBean engineModel;
    private ChassisModelBean chassisModel;
    private GearBoxModelBean gearBoxModel;
    private BrandIdBean brandId;
    private SeriesIdBean seriesId;
    private StyleIdBean styleId;
    /**
     * typeId is the only property whose type has no choice list.
     */
    private TypeIdBean typeId;

    public EngineModelBean getEngineModel() {
        return engineModel;
    }

    public void setEngineModel(EngineModelBean engineModel) {
        this.engineModel = engineModel;
    }

    public ChassisModelBean getChassisModel() {
        return chassisModel;
    }

    public void setChassisModel(ChassisModelBean chassisModel) {
        this.chassisModel = chassisModel;
    }

    public GearBoxModelBean getGearBoxModel() {
        return gearBoxModel;
    }

    public void setGearBoxModel(GearBoxModelBean gearBoxModel) {
        this.gearBoxModel = gearBoxModel;
    }

    public BrandIdBean getBrandId() {
        return brandId;
    }

    /**
     * Setters store the given object itself, so later changes made through the caller's reference
     * show up here too.
     */
    public void setBrandId(BrandIdBean brandId) {
        this.brandId = brandId;
    }

    public SeriesIdBean getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(SeriesIdBean seriesId) {
        this.seriesId = seriesId;
    }

    public StyleIdBean getStyleId() {
        return styleId;
    }

    public void setStyleId(StyleIdBean styleId) {
        this.styleId = styleId;
    }

    public TypeIdBean getTypeId() {
        return typeId;
    }

    public void setTypeId(TypeIdBean typeId) {
        this.typeId = typeId;
    }

    /**
     * Current engine value as label plus value, with the engine choices in enumObjectList.
     */
    public static class EngineModelBean {
        private String label;
        private String value;
        /**
         * Null until set, and it may also be set to an empty list, so callers that show the
         * choices should handle both.
         */
        private List<EnumObjectListBeanX> enumObjectList;

        public String getLabel() {
            return label;
        }

        /**
         * Setting label does not change value; the two are stored independently.
         */
        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Returns the stored list itself, not a copy: adding or removing items through it changes
         * what this bean holds.
         */
        public List<EnumObjectListBeanX> getEnumObjectList() {
            return enumObjectList;
        }

        public void setEnumObjectList(List<EnumObjectListBeanX> enumObjectList) {
            this.enumObjectList = enumObjectList;
        }

        /**
         * One engine choice: a shown label and a value, both plain strings, with no field linking
         * back to the parent.
         */
        public static class EnumObjectListBeanX {
            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Same shape as EngineModelBean but for the chassis; its element type EnumObjectListBean is a
     * separate class from the engine's.
     */
    public static class ChassisModelBean {
        private String label;
        private String value;
        private List<EnumObjectListBean> enumObjectList;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<EnumObjectListBean> getEnumObjectList() {
            return enumObjectList;
        }

        /**
         * Replaces the reference outright; a null argument leaves the bean with no chassis
         * choices.
         */
        public void setEnumObjectList(List<EnumObjectListBean> enumObjectList) {
            this.enumObjectList = enumObjectList;
        }

        public static class EnumObjectListBean {
            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            /**
             * Both strings may be null or empty; no default is supplied.
             */
            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Gearbox property, again label, value and its own choice type EnumObjectListBeanXX.
     */
    public static class GearBoxModelBean {
        private String label;
        private String value;
        private List<EnumObjectListBeanXX> enumObjectList;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<EnumObjectListBeanXX> getEnumObjectList() {
            return enumObjectList;
        }

        public void setEnumObjectList(List<EnumObjectListBeanXX> enumObjectList) {
            this.enumObjectList = enumObjectList;
        }

        /**
         * Although its fields match the other choice classes, this type shares no supertype with
         * them beyond Object, so a list of it cannot be passed where another property's list is
         * expected.
         */
        public static class EnumObjectListBeanXX {
            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Style property, with choices of type EnumObjectListBeanXXX.
     */
    public static class StyleIdBean {
        private String label;
        private String value;
        private List<EnumObjectListBeanXXX> enumObjectList;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * value is kept as a String; whether it matches one of the choice values is not checked
         * here.
         */
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<EnumObjectListBeanXXX> getEnumObjectList() {
            return enumObjectList;
        }

        public void setEnumObjectList(List<EnumObjectListBeanXXX> enumObjectList) {
            this.enumObjectList = enumObjectList;
        }

        public static class EnumObjectListBeanXXX {
            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Brand property, with choices of type EnumObjectListBeanXXXX.
     */
    public static class BrandIdBean {
        private String label;
        private String value;
        private List<EnumObjectListBeanXXXX> enumObjectList;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Like the other list getters, this returns null when the list was never set.
         */
        public List<EnumObjectListBeanXXXX> getEnumObjectList() {
            return enumObjectList;
        }

        public void setEnumObjectList(List<EnumObjectListBeanXXXX> enumObjectList) {
            this.enumObjectList = enumObjectList;
        }

        public static class EnumObjectListBeanXXXX {
            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Series property; its choice class EnumObjectListBeanXXXXXX is declared inside this class and
     * is named from outside as CarPropertiesBean.SeriesIdBean.EnumObjectListBeanXXXXXX.
     */
    public static class SeriesIdBean {
        private String label;
        private String value;
        private List<EnumObjectListBeanXXXXXX> enumObjectList;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public List<EnumObjectListBeanXXXXXX> getEnumObjectList() {
            return enumObjectList;
        }

        public void setEnumObjectList(List<EnumObjectListBeanXXXXXX> enumObjectList) {
            this.enumObjectList = enumObjectList;
        }

        /**
         * Same two fields as every other choice class, label and value.
         */
        public static class EnumObjectListBeanXXXXXX {
            private String label;
            private String value;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }

    /**
     * Only label and value; unlike the other six properties it offers no choices, so there is no
     * getEnumObjectList to call.
     */
    public static class TypeIdBean {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        /**
         * Returns null until setValue is called; no numeric parsing takes place.
         */
        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
