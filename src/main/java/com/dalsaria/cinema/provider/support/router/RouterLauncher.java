/*
 * Builds an Intent from a RouterInfo and dispatches it, reporting a failure through a
 * LaunchCallback. launch runs fixed stages in order: build the Intent, check the target package is
 * installed, check the target resolves, then start an activity or service or send a broadcast.
 * Each failing stage calls one callback method through FuncUtil.apply and returns, so later stages
 * never see a bad Intent. Everything is static and shares no state; buildIntent turns the typed
 * args into extras, and buildBundle does the same for nested bundles.
 */
package com.dalsaria.cinema.provider.support.router;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.application.device.UuidProvider;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.collection.CollectionOps;
import com.dalsaria.xfunc.util.FuncUtil;

import java.util.List;

/**
 * 目标Intent
 * 1.先封装Intent，再查询包信息，包不存在则返回
 * 2.如果目标组件不存在，则返回
 * 3.再进行跳转
 */

public class RouterLauncher {
    /**
     * At most one method runs per launch call. onUnresolvable covers both a failed resolve check
     * and ActivityNotFoundException; onError covers bad numeric extras, a null Intent and
     * SecurityException.
     */
    public interface LaunchCallback {

        void onPackageMissing();

        void onError(Exception e);

        void onUnresolvable();
    }


    /**
     * @param launchCallback 启动异常回调
     */
    public static void launch(Context context, RouterInfo routerInfo, final LaunchCallback launchCallback) {
        Intent intent;
        try {
            // Parsing of "int" and "long" extras throws NumberFormatException, which is caught
            // here so that a malformed value ends the launch through onError instead of escaping.
            intent = buildIntent(routerInfo);
        } catch (NumberFormatException numberFormatException) {
            FuncUtil.apply(launchCallback, callback -> callback.onError(numberFormatException));
            return;
        }
        if (intent == null) {
            // A null Intent comes from a null routerInfo, a blank package name, or a component or
            // URI type without an action object, and is reported through onError with a
            // NullPointerException.
            FuncUtil.apply(launchCallback, callback -> notifyIntentNull(callback));
            return;
        }
        //判断包是否存在
        if (UuidProvider.getPackageInfo(routerInfo.getPackageName()) == null) {
            FuncUtil.apply(launchCallback, callback -> notifyPackageMissing(callback));
            return;
        }
        //Intent可用性判断，只看是否能找到对应的Activity，Service
        if (!canResolve(context, intent, routerInfo.getStartType())) {
            FuncUtil.apply(launchCallback, callback -> notifyUnresolvable(callback));
            return;
        }


        try {
            // Plain activity and broadcast types are not pre-checked by canResolve, so a missing
            // activity only shows up here as ActivityNotFoundException.
            switch (routerInfo.getStartType()) {
                case RouterInfo.START_TYPE_ACTIVITY:
                    context.startActivity(intent);
                    break;
                case RouterInfo.START_TYPE_SERVICE:
                    context.startService(intent);
                    break;
                case RouterInfo.START_TYPE_BROADCAST:
                    context.sendBroadcast(intent);
                    break;
                case RouterInfo.START_TYPE_ACTIVITY_NEW_TASK:
                    // Android requires this flag when startActivity is called from a context that
                    // is not an Activity; it is added on top of any configured flags.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    break;
                default:
                    break;
            }
        } catch (ActivityNotFoundException noFoundException) {
            FuncUtil.apply(launchCallback, callback -> notifyLaunchFailed(callback));
        } catch (SecurityException securityException) {
            // Raised by the platform when, for example, the target component is not exported or
            // needs a permission the caller lacks; it is handed to onError unchanged.
            FuncUtil.apply(launchCallback, callback -> notifySecurityError(securityException, callback));
        }
    }

    private static void notifyIntentNull(@NonNull LaunchCallback launchCallback) {
        launchCallback.onError(new NullPointerException("intent is null"));
    }

    private static void notifyPackageMissing(@NonNull LaunchCallback launchCallback) {
        launchCallback.onPackageMissing();
    }

    private static void notifyUnresolvable(@NonNull LaunchCallback launchCallback) {
        launchCallback.onUnresolvable();
    }

    private static void notifyLaunchFailed(@NonNull LaunchCallback launchCallback) {
        launchCallback.onUnresolvable();
    }

    private static void notifySecurityError(SecurityException securityException,
                                            @NonNull LaunchCallback launchCallback) {
        launchCallback.onError(securityException);
    }

    private static boolean canResolve(@NonNull Context context,
                                      @NonNull Intent intent,
                                      int startType) {
        if (context == null || intent == null) {
            return false;
        }
        switch (startType) {
            case RouterInfo.START_TYPE_ACTIVITY_NEW_TASK:
                return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
            case RouterInfo.START_TYPE_SERVICE:
                return context.getPackageManager().resolveService(intent, PackageManager.GET_INTENT_FILTERS) != null;
            default:
                return true;
        }
    }

    /**
     * Intent 组装函数主要有以下步骤：
     * 1.判断包名是否为空，为空则中断返回；
     * 2.先设置Action,判断Intent类型， 如果是INTENT_TYPE_PACKAGE则不需要Uri，CompentName
     * 3.设置URI或设置Compent
     * 4.不为空，加入Category
     * 5.不为空， 加入Flags
     * 6.不为空， 加入Bundle
     *
     */
    private static Intent buildIntent(RouterInfo routerInfo) {
        // Steps run in order because later ones depend on earlier ones: the package name gates
        // everything, the action is set before the switch so package and URI intents keep it, and
        // the flags and extras come last so they apply to whichever Intent object the switch
        // leaves in place.
        if (routerInfo == null) return null;
        String packageName = routerInfo.getPackageName();
        String[] categories = routerInfo.getCategory();
        Integer flags = routerInfo.getFlags();

        if (FormatUtil.isBlank(packageName)) {
            return null;
        }
        RouterInfo.ActionInfo actionObject = routerInfo.getActionObject();
        String action = null;
        if (actionObject != null) {
            action = actionObject.getActionString();
        }
        Intent intent = new Intent();

        if (!FormatUtil.isBlank(action)) {
            intent.setAction(action);
        }

        switch (routerInfo.getIntentType()) {
            case RouterInfo.INTENT_TYPE_PACKAGE:
                // A package intent with no action uses the package's launch intent, falling back
                // to an empty Intent when the package has none; with an action, for example
                // "ACTION_X", it keeps the action-only Intent and just restricts it to the
                // package.
                if (FormatUtil.isBlank(action)) {
                    Intent launchIntent = AppContext.getInstance().getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
                    intent = launchIntent == null ? new Intent() : launchIntent;
                }
                intent.setPackage(packageName);
                break;
            case RouterInfo.INTENT_TYPE_COMPONENT:
                // The package name and componentString together form an explicit target, so no
                // resolution by action is needed.
                if (actionObject == null) return null;
                String componentString = actionObject.getComponentString();
                ComponentName componentName = new ComponentName(packageName, componentString);
                intent.setComponent(componentName);
                break;
            case RouterInfo.INTENT_TYPE_URI:
                if (actionObject == null) return null;
                String actionUri = actionObject.getActionUri();
                // With a null actionUri the Intent keeps only its action and gets no package
                // restriction.
                if (actionUri != null) {
                    intent.setData(Uri.parse(actionUri));
                    if (!FormatUtil.isEmpty(packageName))
                        intent.setPackage(packageName);
                }
                break;
        }

        if (categories != null) {
            for (String category : categories) {
                intent.addCategory(category);
            }
        }
        // setFlags replaces flags already on the Intent, including any carried by a package launch
        // intent; zero or negative values leave them as they are.
        if (flags != null && flags > 0) {
            intent.setFlags(flags);
        }
        List<RouterInfo.PactData> args = routerInfo.getArgs();

        if (!CollectionOps.isEmpty(args)) {
            for (RouterInfo.PactData keyPair : args) {
                String paramType = keyPair.getVtype();
                if (FormatUtil.isEqual(paramType, "string")) {
                    intent.putExtra(keyPair.getKey(), keyPair.getValue());
                } else if (FormatUtil.isEqual(paramType, "int")) {
                    // A value that fails to parse, also an empty or missing one, reaches launch's
                    // onError as a NumberFormatException.
                    intent.putExtra(keyPair.getKey(), Integer.parseInt(keyPair.getValue()));
                } else if (FormatUtil.isEqual(paramType, "boolean")) {
                    // parseBoolean yields true only for "true" in any letter case; any other text,
                    // or null, gives false and never throws.
                    intent.putExtra(keyPair.getKey(), Boolean.parseBoolean(keyPair.getValue()));
                } else if (FormatUtil.isEqual(paramType, "long")) {
                    // Long.valueOf throws NumberFormatException on bad or missing text, which
                    // launch reports through onError.
                    intent.putExtra(keyPair.getKey(), Long.valueOf(keyPair.getValue()));
                } else if (FormatUtil.isEqual(paramType, "bundle")) {
                    // A null bundleValue produces an empty Bundle, so the key is still present.
                    Bundle bundle = buildBundle(keyPair.getBundleValue());
                    intent.putExtra(keyPair.getKey(), bundle);
                }
            }
        }
        return intent;
    }

    /**
     * Handles only "string", "int" and "boolean" entries; "long" and nested "bundle" entries are
     * skipped. An unparsable int throws NumberFormatException, which reaches launch's onError
     * through buildIntent.
     */
    private static Bundle buildBundle(List<RouterInfo.PactData> args) {
        Bundle bundle = new Bundle();
        if (args == null) return bundle;
        for (RouterInfo.PactData keyPair : args) {
            String paramType = keyPair.getVtype();
            if (FormatUtil.isEqual(paramType, "string")) {
                bundle.putString(keyPair.getKey(), keyPair.getValue());
            } else if (FormatUtil.isEqual(paramType, "int")) {
                bundle.putInt(keyPair.getKey(), Integer.parseInt(keyPair.getValue()));
            } else if (FormatUtil.isEqual(paramType, "boolean")) {
                bundle.putBoolean(keyPair.getKey(), Boolean.parseBoolean(keyPair.getValue()));
            }
        }
        return bundle;
    }
}
