/*
 * Holds a tree of plain data objects: an outer bean with an evaluation text, a sound URL and a
 * sound id, plus a list of ItemQuestionListBean entries. Each entry carries its own resource and
 * sound lists, a list of QuestionDetectionTempletQuestionListBean entries and two lists of
 * TouchCycleBaseServiceEntityListBean. Every class keeps its state only in private fields behind
 * getters and setters, with no validation, no calls between members and no required order of
 * calls. Getters hand back the stored reference itself, so a change made through a returned list
 * is seen by the bean. Four nested classes override toString to build JSON-style text from their
 * fields.
 */
package com.belvivia.bba.bean.alone;

import java.util.List;

/**
 * Root of the tree; its only link to the nested classes is the itemQuestionList field, so
 * everything below is reached through that list.
 */
public class AloneNewBean {
    private String evaluation;
    private String evaluationSoundUrl;
    /**
     * A primitive int, so it reads 0 until a setter runs; a stored 0 can't be told apart from a
     * value that was never set.
     */
    private int evaluationSoundId;
    /**
     * Starts as null and stays null until setItemQuestionList runs, so code that loops over
     * getItemQuestionList must check for null first.
     */
    private List<ItemQuestionListBean> itemQuestionList;

    /**
     * Returns the primitive id as stored, 0 by default.
     */
    public int getEvaluationSoundId() {
        return evaluationSoundId;
    }

    public void setEvaluationSoundId(int evaluationSoundId) {
        this.evaluationSoundId = evaluationSoundId;
    }

    public String getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(String evaluation) {
        this.evaluation = evaluation;
    }

    public String getEvaluationSoundUrl() {
        return evaluationSoundUrl;
    }

    /**
     * Stores the URL text exactly as given; nothing here checks its form or whether it matches
     * evaluationSoundId.
     */
    public void setEvaluationSoundUrl(String evaluationSoundUrl) {
        this.evaluationSoundUrl = evaluationSoundUrl;
    }

    /**
     * Returns the same list object that was passed to the setter, not a copy, so adding or
     * removing entries on the result changes this bean.
     */
    public List<ItemQuestionListBean> getItemQuestionList() {
        return itemQuestionList;
    }

    /**
     * Keeps the caller's list reference; later changes the caller makes to that list show through
     * getItemQuestionList.
     */
    public void setItemQuestionList(List<ItemQuestionListBean> itemQuestionList) {
        this.itemQuestionList = itemQuestionList;
    }

    /**
     * Static nested type, so instances stand alone without an AloneNewBean; it groups car text
     * fields, ids, parallel resource and sound lists, and the nested question and cycle lists.
     */
    public static class ItemQuestionListBean {
        private String carBrandName;
        private String carChassisModel;
        private String carEngineModel;
        private String carGearBoxModel;
        /**
         * Declared as Object, so it holds whatever value is assigned and callers must check the
         * runtime type before casting.
         */
        private Object carId;
        private String carStyleName;
        /**
         * The primitive ids and counters from here on read 0 until set, while the Object fields
         * read null.
         */
        private int id;
        private String mgtCreate;
        private String mgtModified;
        /**
         * Also an Object; a value of any type can be stored, and nothing here ties it to
         * operatorUserId.
         */
        private Object operator;
        private int operatorUserId;
        private int priority;
        /**
         * resourceIdList and resourceUrlList are separate lists; nothing in this class keeps their
         * sizes or element order matched.
         */
        private List<Integer> resourceIdList;
        private List<String> resourceUrlList;
        /**
         * Object-typed like carId; getQuestionAmount returns it uncast.
         */
        private Object questionAmount;
        private int questionDetectionTempletId;
        private int questionDetectionTempletSystemId;
        private int questionToItemId;
        /**
         * soundIdList and soundUrlList are likewise independent; a caller pairing them by index
         * has to keep them aligned itself.
         */
        private List<Integer> soundIdList;
        private List<String> soundUrlList;
        private String toItemDesc;
        /**
         * This field and the next are typed Object, unlike the typed lists below, so their
         * contents are not checked at compile time.
         */
        private Object touchServiceBaseEntityList;
        private Object touchServiceBaseNameList;
        private int version;
        private Object workProcedureQuestionEntityList;
        /**
         * Nested question entries for this item; null until the setter runs.
         */
        private List<QuestionDetectionTempletQuestionListBean> questionDetectionTempletQuestionList;
        /**
         * touchCycleBaseServiceEntityList and touchCycleBaseServiceEntityListAnswer share one
         * element type but are two separate fields; setting one leaves the other unchanged.
         */
        private List<TouchCycleBaseServiceEntityListBean> touchCycleBaseServiceEntityList;
        private List<TouchCycleBaseServiceEntityListBean> touchCycleBaseServiceEntityListAnswer;

        public String getCarBrandName() {
            return carBrandName;
        }

        public void setCarBrandName(String carBrandName) {
            this.carBrandName = carBrandName;
        }

        public String getCarChassisModel() {
            return carChassisModel;
        }

        public void setCarChassisModel(String carChassisModel) {
            this.carChassisModel = carChassisModel;
        }

        public String getCarEngineModel() {
            return carEngineModel;
        }

        public void setCarEngineModel(String carEngineModel) {
            this.carEngineModel = carEngineModel;
        }

        public String getCarGearBoxModel() {
            return carGearBoxModel;
        }

        public void setCarGearBoxModel(String carGearBoxModel) {
            this.carGearBoxModel = carGearBoxModel;
        }

        /**
         * Returns the stored Object as is; a cast to a specific type throws ClassCastException if
         * the stored value is of another type.
         */
        public Object getCarId() {
            return carId;
        }

        public void setCarId(Object carId) {
            this.carId = carId;
        }

        public String getCarStyleName() {
            return carStyleName;
        }

        public void setCarStyleName(String carStyleName) {
            this.carStyleName = carStyleName;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMgtCreate() {
            return mgtCreate;
        }

        public void setMgtCreate(String mgtCreate) {
            this.mgtCreate = mgtCreate;
        }

        public String getMgtModified() {
            return mgtModified;
        }

        public void setMgtModified(String mgtModified) {
            this.mgtModified = mgtModified;
        }

        public Object getOperator() {
            return operator;
        }

        public void setOperator(Object operator) {
            this.operator = operator;
        }

        public int getOperatorUserId() {
            return operatorUserId;
        }

        public void setOperatorUserId(int operatorUserId) {
            this.operatorUserId = operatorUserId;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        /**
         * Returns null when nothing was set, since the field is an Object.
         */
        public Object getQuestionAmount() {
            return questionAmount;
        }

        public void setQuestionAmount(Object questionAmount) {
            this.questionAmount = questionAmount;
        }

        public int getQuestionDetectionTempletId() {
            return questionDetectionTempletId;
        }

        public void setQuestionDetectionTempletId(int questionDetectionTempletId) {
            this.questionDetectionTempletId = questionDetectionTempletId;
        }

        public int getQuestionDetectionTempletSystemId() {
            return questionDetectionTempletSystemId;
        }

        public void setQuestionDetectionTempletSystemId(int questionDetectionTempletSystemId) {
            this.questionDetectionTempletSystemId = questionDetectionTempletSystemId;
        }

        public int getQuestionToItemId() {
            return questionToItemId;
        }

        public void setQuestionToItemId(int questionToItemId) {
            this.questionToItemId = questionToItemId;
        }

        /**
         * Returns the stored list reference, null if never set.
         */
        public List<Integer> getResourceIdList() {
            return resourceIdList;
        }

        /**
         * Takes no copy; the caller's list becomes the bean's list.
         */
        public void setResourceIdList(List<Integer> resourceIdList) {
            this.resourceIdList = resourceIdList;
        }

        public List<String> getResourceUrlList() {
            return resourceUrlList;
        }

        public void setResourceUrlList(List<String> resourceUrlList) {
            this.resourceUrlList = resourceUrlList;
        }

        public List<Integer> getSoundIdList() {
            return soundIdList;
        }

        public void setSoundIdList(List<Integer> soundIdList) {
            this.soundIdList = soundIdList;
        }

        public List<String> getSoundUrlList() {
            return soundUrlList;
        }

        public void setSoundUrlList(List<String> soundUrlList) {
            this.soundUrlList = soundUrlList;
        }

        public String getToItemDesc() {
            return toItemDesc;
        }

        public void setToItemDesc(String toItemDesc) {
            this.toItemDesc = toItemDesc;
        }

        /**
         * Returns the Answer list only; the other cycle list is read through
         * getTouchCycleBaseServiceEntityList.
         */
        public List<TouchCycleBaseServiceEntityListBean> getTouchCycleBaseServiceEntityListAnswer() {
            return touchCycleBaseServiceEntityListAnswer;
        }

        /**
         * Replaces only the Answer list reference; the list from
         * setTouchCycleBaseServiceEntityList is untouched.
         */
        public void setTouchCycleBaseServiceEntityListAnswer(List<TouchCycleBaseServiceEntityListBean> touchCycleBaseServiceEntityListAnswer) {
            this.touchCycleBaseServiceEntityListAnswer = touchCycleBaseServiceEntityListAnswer;
        }

        public Object getTouchServiceBaseEntityList() {
            return touchServiceBaseEntityList;
        }

        public void setTouchServiceBaseEntityList(Object touchServiceBaseEntityList) {
            this.touchServiceBaseEntityList = touchServiceBaseEntityList;
        }

        public Object getTouchServiceBaseNameList() {
            return touchServiceBaseNameList;
        }

        public void setTouchServiceBaseNameList(Object touchServiceBaseNameList) {
            this.touchServiceBaseNameList = touchServiceBaseNameList;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public Object getWorkProcedureQuestionEntityList() {
            return workProcedureQuestionEntityList;
        }

        public void setWorkProcedureQuestionEntityList(Object workProcedureQuestionEntityList) {
            this.workProcedureQuestionEntityList = workProcedureQuestionEntityList;
        }

        /**
         * Returns the nested question list itself, so edits to its entries change the entries held
         * by this item.
         */
        public List<QuestionDetectionTempletQuestionListBean> getQuestionDetectionTempletQuestionList() {
            return questionDetectionTempletQuestionList;
        }

        public void setQuestionDetectionTempletQuestionList(List<QuestionDetectionTempletQuestionListBean> questionDetectionTempletQuestionList) {
            this.questionDetectionTempletQuestionList = questionDetectionTempletQuestionList;
        }

        /**
         * Returns the first cycle list, which is independent of the Answer list.
         */
        public List<TouchCycleBaseServiceEntityListBean> getTouchCycleBaseServiceEntityList() {
            return touchCycleBaseServiceEntityList;
        }

        public void setTouchCycleBaseServiceEntityList(List<TouchCycleBaseServiceEntityListBean> touchCycleBaseServiceEntityList) {
            this.touchCycleBaseServiceEntityList = touchCycleBaseServiceEntityList;
        }


        /**
         * Static nested type with no toString override, so string concatenation of an instance,
         * for example inside a list printed by ItemQuestionListBean.toString, falls back to
         * Object.toString, which gives the class name and a hash code.
         */
        public static class QuestionDetectionTempletQuestionListBean {
            // Year and month picked on a YEAR_MONTH_CHOICE question, saved with the draft.
            private String year;
            /**
             * Stored as text like year, so no check on the range or format of the month is made
             * here.
             */
            private String month;

            public void setYear(String year) {
                this.year = year;
            }

            public void setMonth(String month) {
                this.month = month;
            }
            /**
             * Free text with no link to options or optionsList in this class; whatever is stored
             * is returned unchanged.
             */
            private String answer;
            private Object cycleBaseId;
            private Object cycleBaseName;
            private String description;
            private Object evaluation;
            /**
             * Primitive id, 0 until set; compare questionBaseId below, which is boxed and can be
             * null.
             */
            private int id;
            private String mgtCreate;
            private String mgtModified;
            private Object normalOrNot;
            private String normalValue;
            private Object operator;
            private int operatorUserId;
            /**
             * options is a single String while optionsList is a List of Strings; the two are set
             * separately and nothing converts one into the other.
             */
            private String options;
            private List<String> optionsList;
            /**
             * pictureResourceId is a String here while pictureResourceIdList holds Integers, and
             * the two are set independently.
             */
            private String pictureResourceId;
            private List<Integer> pictureResourceIdList;
            private Object pictureResourceUrlList;
            private int priority;
            /**
             * Boxed Integer, so it can hold null; unboxing a null value into an int throws
             * NullPointerException.
             */
            private Integer questionBaseId;
            private int questionDetectionTempletId;
            private int questionDetectionTempletItemId;
            private int questionDetectionTempletSystemId;
            private Object questionDetectionTempletSystemPriority;
            private Object questionOptions;
            private Object recommandSafeMilesKm;
            private Object reduceMaxKm;
            private Object reduceMinKm;
            private Object reductionType;
            private Object referenceMinMaxDesc;
            private Object referenceValue;
            private Object restSafeMilesKm;
            /**
             * The two boolean flags default to false, so an unset flag reads the same as an
             * explicit false.
             */
            private boolean soundOrNot;
            /**
             * Primitive, so it reads 0 when no sound id was set, and it is kept apart from
             * soundResourceUrl.
             */
            private int soundResourceId;
            private String soundResourceUrl;
            private boolean takePhotoOrNot;
            private Object toSystem;
            private Object touchServiceBaseEntityList;
            private Object touchServiceBaseNameList;
            private Object touchServiceType;
            private String type;
            private Object typeDesc;
            private String urgentValue;
            private int version;
            /**
             * Typed list of deduction entries, null until setQuestionCarMilesDeductionEntityList
             * runs.
             */
            private List<QuestionCarMilesDeductionBean> questionCarMilesDeductionEntityList;

            /**
             * Returns the stored list reference, so callers see and make changes on the same list.
             */
            public List<QuestionCarMilesDeductionBean> getQuestionCarMilesDeductionEntityList() {
                return questionCarMilesDeductionEntityList;
            }

            public void setQuestionCarMilesDeductionEntityList(List<QuestionCarMilesDeductionBean> questionCarMilesDeductionEntityList) {
                this.questionCarMilesDeductionEntityList = questionCarMilesDeductionEntityList;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public Object getCycleBaseId() {
                return cycleBaseId;
            }

            public void setCycleBaseId(Object cycleBaseId) {
                this.cycleBaseId = cycleBaseId;
            }

            public Object getCycleBaseName() {
                return cycleBaseName;
            }

            public void setCycleBaseName(Object cycleBaseName) {
                this.cycleBaseName = cycleBaseName;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public Object getEvaluation() {
                return evaluation;
            }

            public void setEvaluation(Object evaluation) {
                this.evaluation = evaluation;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMgtCreate() {
                return mgtCreate;
            }

            public void setMgtCreate(String mgtCreate) {
                this.mgtCreate = mgtCreate;
            }

            public String getMgtModified() {
                return mgtModified;
            }

            public void setMgtModified(String mgtModified) {
                this.mgtModified = mgtModified;
            }

            public Object getNormalOrNot() {
                return normalOrNot;
            }

            public void setNormalOrNot(Object normalOrNot) {
                this.normalOrNot = normalOrNot;
            }

            public String getNormalValue() {
                return normalValue;
            }

            public void setNormalValue(String normalValue) {
                this.normalValue = normalValue;
            }

            public Object getOperator() {
                return operator;
            }

            public void setOperator(Object operator) {
                this.operator = operator;
            }

            public int getOperatorUserId() {
                return operatorUserId;
            }

            public void setOperatorUserId(int operatorUserId) {
                this.operatorUserId = operatorUserId;
            }

            public String getOptions() {
                return options;
            }

            public void setOptions(String options) {
                this.options = options;
            }


            /**
             * Returns the String form; the Integer ids live in pictureResourceIdList.
             */
            public String getPictureResourceId() {
                return pictureResourceId;
            }

            public void setPictureResourceId(String pictureResourceId) {
                this.pictureResourceId = pictureResourceId;
            }

            public List<Integer> getPictureResourceIdList() {
                return pictureResourceIdList;
            }

            public void setPictureResourceIdList(List<Integer> pictureResourceIdList) {
                this.pictureResourceIdList = pictureResourceIdList;
            }

            public Object getPictureResourceUrlList() {
                return pictureResourceUrlList;
            }

            public void setPictureResourceUrlList(Object pictureResourceUrlList) {
                this.pictureResourceUrlList = pictureResourceUrlList;
            }

            public int getPriority() {
                return priority;
            }

            public void setPriority(int priority) {
                this.priority = priority;
            }

            /**
             * May return null because the field is a boxed Integer.
             */
            public Integer getQuestionBaseId() {
                return questionBaseId;
            }

            public void setQuestionBaseId(Integer questionBaseId) {
                this.questionBaseId = questionBaseId;
            }

            public int getQuestionDetectionTempletId() {
                return questionDetectionTempletId;
            }

            public void setQuestionDetectionTempletId(int questionDetectionTempletId) {
                this.questionDetectionTempletId = questionDetectionTempletId;
            }

            public int getQuestionDetectionTempletItemId() {
                return questionDetectionTempletItemId;
            }

            public void setQuestionDetectionTempletItemId(int questionDetectionTempletItemId) {
                this.questionDetectionTempletItemId = questionDetectionTempletItemId;
            }

            public int getQuestionDetectionTempletSystemId() {
                return questionDetectionTempletSystemId;
            }

            public void setQuestionDetectionTempletSystemId(int questionDetectionTempletSystemId) {
                this.questionDetectionTempletSystemId = questionDetectionTempletSystemId;
            }

            public Object getQuestionDetectionTempletSystemPriority() {
                return questionDetectionTempletSystemPriority;
            }

            public void setQuestionDetectionTempletSystemPriority(Object questionDetectionTempletSystemPriority) {
                this.questionDetectionTempletSystemPriority = questionDetectionTempletSystemPriority;
            }

            public Object getQuestionOptions() {
                return questionOptions;
            }

            public void setQuestionOptions(Object questionOptions) {
                this.questionOptions = questionOptions;
            }

            /**
             * The Km fields from here to restSafeMilesKm are typed Object in this class, whereas
             * TouchCycleBaseServiceEntityListBean types its recommandSafeMilesKm and
             * restSafeMilesKm as Double.
             */
            public Object getRecommandSafeMilesKm() {
                return recommandSafeMilesKm;
            }

            public void setRecommandSafeMilesKm(Object recommandSafeMilesKm) {
                this.recommandSafeMilesKm = recommandSafeMilesKm;
            }

            public Object getReduceMaxKm() {
                return reduceMaxKm;
            }

            public void setReduceMaxKm(Object reduceMaxKm) {
                this.reduceMaxKm = reduceMaxKm;
            }

            public Object getReduceMinKm() {
                return reduceMinKm;
            }

            public void setReduceMinKm(Object reduceMinKm) {
                this.reduceMinKm = reduceMinKm;
            }

            public Object getReductionType() {
                return reductionType;
            }

            public void setReductionType(Object reductionType) {
                this.reductionType = reductionType;
            }

            public Object getReferenceMinMaxDesc() {
                return referenceMinMaxDesc;
            }

            public void setReferenceMinMaxDesc(Object referenceMinMaxDesc) {
                this.referenceMinMaxDesc = referenceMinMaxDesc;
            }

            public Object getReferenceValue() {
                return referenceValue;
            }

            public void setReferenceValue(Object referenceValue) {
                this.referenceValue = referenceValue;
            }

            public Object getRestSafeMilesKm() {
                return restSafeMilesKm;
            }

            public void setRestSafeMilesKm(Object restSafeMilesKm) {
                this.restSafeMilesKm = restSafeMilesKm;
            }

            /**
             * Returns false both when the flag was set to false and when it was never set.
             */
            public boolean isSoundOrNot() {
                return soundOrNot;
            }

            public void setSoundOrNot(boolean soundOrNot) {
                this.soundOrNot = soundOrNot;
            }

            public int getSoundResourceId() {
                return soundResourceId;
            }

            public void setSoundResourceId(int soundResourceId) {
                this.soundResourceId = soundResourceId;
            }

            public String getSoundResourceUrl() {
                return soundResourceUrl;
            }

            public void setSoundResourceUrl(String soundResourceUrl) {
                this.soundResourceUrl = soundResourceUrl;
            }

            public boolean isTakePhotoOrNot() {
                return takePhotoOrNot;
            }

            public void setTakePhotoOrNot(boolean takePhotoOrNot) {
                this.takePhotoOrNot = takePhotoOrNot;
            }

            public Object getToSystem() {
                return toSystem;
            }

            public void setToSystem(Object toSystem) {
                this.toSystem = toSystem;
            }

            public Object getTouchServiceBaseEntityList() {
                return touchServiceBaseEntityList;
            }

            public void setTouchServiceBaseEntityList(Object touchServiceBaseEntityList) {
                this.touchServiceBaseEntityList = touchServiceBaseEntityList;
            }

            public Object getTouchServiceBaseNameList() {
                return touchServiceBaseNameList;
            }

            public void setTouchServiceBaseNameList(Object touchServiceBaseNameList) {
                this.touchServiceBaseNameList = touchServiceBaseNameList;
            }

            public Object getTouchServiceType() {
                return touchServiceType;
            }

            public void setTouchServiceType(Object touchServiceType) {
                this.touchServiceType = touchServiceType;
            }

            /**
             * Returns the stored type text unchanged; no fixed set of values is enforced here.
             */
            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public Object getTypeDesc() {
                return typeDesc;
            }

            public void setTypeDesc(Object typeDesc) {
                this.typeDesc = typeDesc;
            }

            public String getUrgentValue() {
                return urgentValue;
            }

            public void setUrgentValue(String urgentValue) {
                this.urgentValue = urgentValue;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            /**
             * Returns the list reference given to setOptionsList, null if never set.
             */
            public List<String> getOptionsList() {
                return optionsList;
            }

            public void setOptionsList(List<String> optionsList) {
                this.optionsList = optionsList;
            }

            /**
             * Static nested type whose toString writes all fourteen fields into one JSON-style
             * object.
             */
            public static class QuestionCarMilesDeductionBean {
                /**
                 * deductionPercent is a boxed Double and can be null, while score below is a
                 * primitive double that reads 0.0 when unset.
                 */
                private Double deductionPercent;
                private String deductionType;
                /**
                 * id, questionBaseId and version are boxed Integers here, so each can be null,
                 * unlike the int ids of the enclosing classes.
                 */
                private Integer id;
                private String questionBaseType;
                private String mgtCreate;
                private String mgtModified;
                private String optionDescription;
                private String optionSingle;
                private Integer questionBaseId;
                /**
                 * Primitive boolean, false until set.
                 */
                private boolean riskOrNot;
                private double score;
                private String section;
                private String status;
                private Integer version;

                /**
                 * Builds the text by plain concatenation: numeric and boolean fields go in bare,
                 * and the text fields go inside double quotes with no escaping of the value.
                 */
                @Override
                public String toString() {
                    // Example: with deductionPercent 0.5, score 2, id null and deductionType null,
                    // the output holds "deductionPercent":0.5, "id":null, "score":2.0 and
                    // "deductionType":"null", because a null String is concatenated as the word
                    // null and then quoted, while a primitive double prints with a decimal point.
                    return "{" +
                            "\"deductionPercent\":" + deductionPercent +
                            ", \"deductionType\":\"" + deductionType + '\"' +
                            ", \"id\":" + id +
                            ", \"questionBaseType\":\"" + questionBaseType + '\"' +
                            ", \"mgtCreate\":\"" + mgtCreate + '\"' +
                            ", \"mgtModified\":\"" + mgtModified + '\"' +
                            ", \"optionDescription\":\"" + optionDescription + '\"' +
                            ", \"optionSingle\":\"" + optionSingle + '\"' +
                            ", \"questionBaseId\":" + questionBaseId +
                            ", \"riskOrNot\":" + riskOrNot +
                            ", \"score\":" + score +
                            ", \"section\":\"" + section + '\"' +
                            ", \"status\":\"" + status + '\"' +
                            ", \"version\":" + version +
                            '}';
                }

                public String getQuestionBaseType() {
                    return questionBaseType;
                }

                public void setQuestionBaseType(String questionBaseType) {
                    this.questionBaseType = questionBaseType;
                }

                /**
                 * Returns null when no percent was set; unboxing that null into a double throws
                 * NullPointerException.
                 */
                public Double getDeductionPercent() {
                    return deductionPercent;
                }

                public void setDeductionPercent(Double deductionPercent) {
                    this.deductionPercent = deductionPercent;
                }

                public String getDeductionType() {
                    return deductionType;
                }

                public void setDeductionType(String deductionType) {
                    this.deductionType = deductionType;
                }

                public Integer getId() {
                    return id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public String getMgtCreate() {
                    return mgtCreate;
                }

                public void setMgtCreate(String mgtCreate) {
                    this.mgtCreate = mgtCreate;
                }

                public String getMgtModified() {
                    return mgtModified;
                }

                public void setMgtModified(String mgtModified) {
                    this.mgtModified = mgtModified;
                }

                public String getOptionDescription() {
                    return optionDescription;
                }

                public void setOptionDescription(String optionDescription) {
                    this.optionDescription = optionDescription;
                }

                public String getOptionSingle() {
                    return optionSingle;
                }

                public void setOptionSingle(String optionSingle) {
                    this.optionSingle = optionSingle;
                }

                public Integer getQuestionBaseId() {
                    return questionBaseId;
                }

                public void setQuestionBaseId(Integer questionBaseId) {
                    this.questionBaseId = questionBaseId;
                }

                public boolean isRiskOrNot() {
                    return riskOrNot;
                }

                public void setRiskOrNot(boolean riskOrNot) {
                    this.riskOrNot = riskOrNot;
                }

                /**
                 * Returns 0.0 when no score was set, since the field is primitive.
                 */
                public double getScore() {
                    return score;
                }

                public void setScore(double score) {
                    this.score = score;
                }

                public String getSection() {
                    return section;
                }

                public void setSection(String section) {
                    this.section = section;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public Integer getVersion() {
                    return version;
                }

                public void setVersion(Integer version) {
                    this.version = version;
                }
            }
        }

        /**
         * Static nested type listed twice by ItemQuestionListBean, once in
         * touchCycleBaseServiceEntityList and once in touchCycleBaseServiceEntityListAnswer.
         */
        public static class TouchCycleBaseServiceEntityListBean {
            private Integer cycleBaseId;
            private Integer questionToItemId;
            /**
             * Both Km values are boxed Doubles, so either may be null and prints as null in
             * toString.
             */
            private Double recommandSafeMilesKm;
            private Double restSafeMilesKm;
            /**
             * Child entries of this cycle entry, null until the setter runs.
             */
            private List<ServiceBaseEntityListBean> serviceBaseEntityList;

            /**
             * Writes the four scalar fields bare and then appends the child list through that
             * list's own toString.
             */
            @Override
            public String toString() {
                // Example: cycleBaseId 4, questionToItemId 9, both Km values null and a
                // java.util.ArrayList holding one child give {"cycleBaseId":4,
                // "questionToItemId":9, "recommandSafeMilesKm":null, "restSafeMilesKm":null,
                // "serviceBaseEntityList":[{...}]}, where the brackets come from ArrayList's
                // toString and each element is the child's own toString text.
                return "{" +
                        "\"cycleBaseId\":" + cycleBaseId +
                        ", \"questionToItemId\":" + questionToItemId +
                        ", \"recommandSafeMilesKm\":" + recommandSafeMilesKm +
                        ", \"restSafeMilesKm\":" + restSafeMilesKm +
                        ", \"serviceBaseEntityList\":" + serviceBaseEntityList +
                        '}';
            }

            public Integer getCycleBaseId() {
                return cycleBaseId;
            }

            public void setCycleBaseId(Integer cycleBaseId) {
                this.cycleBaseId = cycleBaseId;
            }

            public Integer getQuestionToItemId() {
                return questionToItemId;
            }

            public void setQuestionToItemId(Integer questionToItemId) {
                this.questionToItemId = questionToItemId;
            }

            /**
             * Returns the boxed value, which may be null.
             */
            public Double getRecommandSafeMilesKm() {
                return recommandSafeMilesKm;
            }

            public void setRecommandSafeMilesKm(Double recommandSafeMilesKm) {
                this.recommandSafeMilesKm = recommandSafeMilesKm;
            }

            public Double getRestSafeMilesKm() {
                return restSafeMilesKm;
            }

            public void setRestSafeMilesKm(Double restSafeMilesKm) {
                this.restSafeMilesKm = restSafeMilesKm;
            }

            /**
             * Returns the child list reference itself, null if never set.
             */
            public List<ServiceBaseEntityListBean> getServiceBaseEntityList() {
                return serviceBaseEntityList;
            }

            public void setServiceBaseEntityList(List<ServiceBaseEntityListBean> serviceBaseEntityList) {
                this.serviceBaseEntityList = serviceBaseEntityList;
            }

            /**
             * Static nested type of four fields, shown through
             * TouchCycleBaseServiceEntityListBean's toString when its list is printed.
             */
            public static class ServiceBaseEntityListBean {
                private String name;
                private String operator;
                /**
                 * Boxed Integer here, whereas the question bean keeps its pictureResourceId as a
                 * String.
                 */
                private Integer pictureResourceId;
                private String sn;

                /**
                 * Keys are wrapped in double quotes but the three String values are wrapped in
                 * single quotes, and the Integer goes in bare.
                 */
                @Override
                public String toString() {
                    // Example: name "A", operator null, pictureResourceId 7 and sn "X" give
                    // {"name":'A', "operator":'null', "pictureResourceId":7, "sn":'X'}, so a null
                    // String shows up as the quoted word null.
                    return "{" +
                            "\"name\":'" + name + '\'' +
                            ", \"operator\":'" + operator + '\'' +
                            ", \"pictureResourceId\":" + pictureResourceId +
                            ", \"sn\":'" + sn + '\'' +
                            '}';
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getOperator() {
                    return operator;
                }

                public void setOperator(String operator) {
                    this.operator = operator;
                }

                /**
                 * May return null because the field is boxed.
                 */
                public Integer getPictureResourceId() {
                    return pictureResourceId;
                }

                public void setPictureResourceId(Integer pictureResourceId) {
                    this.pictureResourceId = pictureResourceId;
                }

                public String getSn() {
                    return sn;
                }

                public void setSn(String sn) {
                    this.sn = sn;
                }
            }
        }

        /**
         * Writes only the id, the two template ids, questionToItemId and the four resource and
         * sound lists; the car fields, priority, version and the nested question and cycle lists
         * do not appear in the output.
         */
        @Override
        public String toString() {
            // Example: id 3, the other ints unset and resourceIdList an ArrayList of 1 and 2 give
            // {"id":3, "questionDetectionTempletId":0, "questionDetectionTempletSystemId":0,
            // "questionToItemId":0, "resourceIdList":[1, 2], ...}, and any list that was never set
            // prints as null; String lists print their elements with no quotes, as ArrayList's
            // toString leaves them.
            return "{" +
                    "\"id\":" + id +
                    ", \"questionDetectionTempletId\":" + questionDetectionTempletId +
                    ", \"questionDetectionTempletSystemId\":" + questionDetectionTempletSystemId +
                    ", \"questionToItemId\":" + questionToItemId +
                    ", \"resourceIdList\":" + resourceIdList +
                    ", \"resourceUrlList\":" + resourceUrlList +
                    ", \"soundIdList\":" + soundIdList +
                    ", \"soundUrlList\":" + soundUrlList +
                    '}';
        }
    }
}
