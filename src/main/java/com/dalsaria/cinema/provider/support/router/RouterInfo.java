/*
 * Configuration for one Android Intent jump, read by RouterLauncher to build and dispatch it.
 * startType picks activity, broadcast or service dispatch, and intentType picks whether the Intent
 * is addressed by package, by URI or by an explicit component. packageName, category, flags and
 * the typed args list fill in the rest. The nested ActionInfo holds the action, component class
 * and URI strings, and PactData holds one extra as text plus a type tag, nesting a list of itself
 * for bundle extras. Setters store values as given, with no checks; RouterLauncher validates them
 * at launch.
 */
package com.dalsaria.cinema.provider.support.router;

import com.dalsaria.cinema.provider.dal.net.http.entity.JumpParam;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 根据约定规则配置的intent跳转信息。
 */
public class RouterInfo extends JumpParam {
    /**
     * Start types used by RouterLauncher.launch; 0 also adds FLAG_ACTIVITY_NEW_TASK before
     * startActivity, and a value outside 0–3 matches no dispatch case, so nothing is started and
     * no callback fires.
     */
    public static final int START_TYPE_ACTIVITY_NEW_TASK = 0;
    public static final int START_TYPE_BROADCAST = 1;
    public static final int START_TYPE_ACTIVITY = 2;
    public static final int START_TYPE_SERVICE = 3;

    /**
     * Intent addressing types read by buildIntent; any other value, including the default 0,
     * leaves the Intent with only its action, categories, flags and extras.
     */
    public static final int INTENT_TYPE_PACKAGE = 1;
    public static final int INTENT_TYPE_URI = 2;
    public static final int INTENT_TYPE_COMPONENT = 3;

    /**
     * 启动的类型，0--新任务Activity 1--广播 2--Activity 3--Service
     */
    private int startType;
    /**
     * Intent的类型，1--Package 2--URI 3--Component
     */
    private int intentType;
    /**
     * For component and URI intent types buildIntent returns null when this is null, which launch
     * reports through onError.
     */
    private ActionInfo actionObject;
    /**
     * Must be non-blank, or buildIntent returns null; launch also looks it up through
     * UuidProvider.getPackageInfo and stops with onPackageMissing when that returns null.
     */
    private String packageName;
    /**
     * Each entry is added with addCategory in array order; a null array adds none.
     */
    private String[] category;
    /**
     * Boxed so null means unset; only values above zero are applied, and they replace the Intent's
     * existing flags rather than adding to them.
     */
    private Integer flags;
    /**
     * Turned into Intent extras in list order; an entry whose vtype is not recognised is skipped,
     * and a repeated key overwrites the earlier extra.
     */
    private List<PactData> args;

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public int getIntentType() {
        return intentType;
    }

    public void setIntentType(int intentType) {
        this.intentType = intentType;
    }

    public ActionInfo getActionObject() {
        return actionObject;
    }

    public void setActionObject(ActionInfo actionObject) {
        this.actionObject = actionObject;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Integer getFlags() {
        return flags;
    }

    public void setFlags(Integer flags) {
        this.flags = flags;
    }

    public List<PactData> getArgs() {
        return args;
    }

    public void setArgs(List<PactData> args) {
        this.args = args;
    }

    public String[] getCategory() {
        return category;
    }

    public void setCategory(String[] category) {
        this.category = category;
    }

    /**
     * Arrays.toString prints the category entries, since an array's own toString shows only its
     * type and identity hash.
     */
    @Override
    public String toString() {
        return "RouterInfo{" +
                "intentType=" + intentType +
                ", startType=" + startType +
                ", actionObject=" + actionObject +
                ", packageName='" + packageName + '\'' +
                ", category=" + Arrays.toString(category) +
                ", flags=" + flags +
                ", args=" + args +
                '}';
    }

    /**
     * Which field is read depends on intentType: actionString is set as the Intent action for
     * every type, componentString is the class name for component intents, and actionUri becomes
     * the data URI for URI intents.
     */
    public static class ActionInfo implements Serializable {
        private String actionString;
        private String componentString;
        private String actionUri;

        public String getActionString() {
            return actionString;
        }

        public void setActionString(String actionString) {
            this.actionString = actionString;
        }

        public String getComponentString() {
            return componentString;
        }

        public void setComponentString(String componentString) {
            this.componentString = componentString;
        }

        public String getActionUri() {
            return actionUri;
        }

        public void setActionUri(String actionUri) {
            this.actionUri = actionUri;
        }

        @Override
        public String toString() {
            return "ActionObjectBean{" +
                    "actionString='" + actionString + '\'' +
                    ", componentString='" + componentString + '\'' +
                    ", actionUri='" + actionUri + '\'' +
                    '}';
        }
    }

    /**
     * vtype selects how value is parsed at launch: "string", "int", "boolean", "long" or "bundle".
     * bundleValue is read only when vtype is "bundle", and its entries support only string, int
     * and boolean.
     */
    public static class PactData implements Serializable {
        private String key;
        private String value;
        private String vtype;
        private List<PactData> bundleValue;

        public List<PactData> getBundleValue() {
            return bundleValue;
        }

        public void setBundleValue(List<PactData> bundleValue) {
            this.bundleValue = bundleValue;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getVtype() {
            return vtype;
        }

        public void setVtype(String vtype) {
            this.vtype = vtype;
        }

        @Override
        public String toString() {
            // bundleValue prints recursively through List.toString, so nested entries show in
            // full.
            return "PactData{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    ", vtype='" + vtype + '\'' +
                    ", bundleValue=" + bundleValue +
                    '}';
        }
    }
}
