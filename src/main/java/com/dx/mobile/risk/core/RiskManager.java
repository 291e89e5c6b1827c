/*
 * Manages a process-wide risk SDK singleton that loads two native libraries once, then hands most
 * work to `NativeBridge` calls keyed by the `handle` field. `getInstance` must run first: it loads
 * the libraries through `initialize` and calls `start`, and the other methods then validate their
 * arguments and forward them to native code. Per-check-item `RiskAppImpl` objects are cached in
 * `riskApps`, and the installed app list is joined, stored natively and can later be intersected
 * with another list. `filterException` cleans up and filters exceptions thrown through reflective
 * proxy calls before rethrowing or suppressing them.
 */
package com.dx.mobile.risk.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.LocationListener;
import android.text.TextUtils;
import android.util.Log;

import com.dx.mobile.risk.DXRiskErrorException;
import com.dx.mobile.risk.ProxyExceptionFilter;
import com.dx.mobile.risk.RiskSdk;
import com.dx.mobile.risk.core.strings.com.security.shell._sre_.StringDecoder;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class RiskManager extends RiskSdk {

    private static final String ENCODED_STRINGS = "";

    public static PackageInfo packageInfo;
    public static RiskManager instance = new RiskManager();
    public static volatile boolean initialized = false;
    public static boolean guarded = false;

    public long handle = 0;

    public List<PackageInfo> appList;
    public Map<String, RiskAppImpl> riskApps = new HashMap<String, RiskAppImpl>();
    public Context context;
    public static Map<String, String> extraHeaders;

    public ProxyExceptionFilter proxyFilter;

    /**
     * Synchronized, and the flag is set before either load, so every later call returns at once
     * whatever the outcome. A `LinkageError` from the second load is rethrown wrapped in
     * `DXRiskErrorException`.
     */
    public static synchronized void initialize(Context context) throws LinkageError {
        if (!initialized) {
            initialized = true;

            // Logs a message assembled from four decoded pieces under a decoded tag.
            Log.i(StringDecoder.decode(ENCODED_STRINGS, 74).toString(),
                    new StringBuilder().append(StringDecoder.decode(ENCODED_STRINGS, 229).toString())
                            .append(StringDecoder.decode(ENCODED_STRINGS, 162).toString())
                            .append(StringDecoder.decode(ENCODED_STRINGS, 386).toString())
                            .append(StringDecoder.decode(ENCODED_STRINGS, 204).toString())
                            .toString());

            // Failure to load this one is only logged
            try {
                NativeLoader.load(context,
                        StringDecoder.decode(ENCODED_STRINGS, 120).toString());
            } catch (LinkageError e) {
                Log.w(StringDecoder.decode(ENCODED_STRINGS, 74).toString(),
                        StringDecoder.decode(ENCODED_STRINGS, 614).toString());
            } catch (Exception e) {
                Log.w(StringDecoder.decode(ENCODED_STRINGS, 74).toString(),
                        StringDecoder.decode(ENCODED_STRINGS, 614).toString());
            }

            try {
                NativeLoader.load(context,
                        StringDecoder.decode(ENCODED_STRINGS, 699).toString());
            } catch (LinkageError e) {
                throw new DXRiskErrorException(StringDecoder.decode(ENCODED_STRINGS, 437).toString(), e);
            }

        }
    }

    public RiskManager() {
    }

    @Override
    public synchronized RiskAppImpl getRiskApp(String checkItem) {
        checkNotEmpty(checkItem);
        RiskAppImpl info = riskApps.get(checkItem);
        if (info == null) {
            info = new RiskAppImpl(checkItem, this);
            riskApps.put(checkItem, info);
        }
        return info;
    }

    public static void checkNotEmpty(String checkItem) {
        // `TextUtils.isEmpty` is true for both null and "", so either one throws.
        if (TextUtils.isEmpty(checkItem)) {
            throw new DXRiskErrorException(StringDecoder.decode(ENCODED_STRINGS, 391).toString());
        }
    }

    public static void checkExtras(Map<String, String> extras) {
        // Only checked when the map contains that decoded key: its value must parse as a decimal
        // int, so "12" passes while "abc", null or "3000000000" (too big for an int) throw
        // `DXRiskErrorException` with the parse error as cause.
        if (extras != null && extras.containsKey(StringDecoder.decode(ENCODED_STRINGS, 494).toString())) {
            try {
                Integer.parseInt(extras.get(StringDecoder.decode(ENCODED_STRINGS, 494).toString()));
            } catch (Exception e) {
                throw new DXRiskErrorException(StringDecoder.decode(ENCODED_STRINGS, 524).toString(), e);
            }
        }
    }

    public static RiskSdk getInstance(Context context) {
        // Initialization and start run only on the first call; later calls return the shared
        // instance straight away.
        if (!guarded) {
            guarded = true;
            if (context == null) {
                throw new DXRiskErrorException(StringDecoder.decode(ENCODED_STRINGS, 736).toString());
            }

            try {
                initialize(context);
            } catch (LinkageError e) {
                throw new DXRiskErrorException(StringDecoder.decode(ENCODED_STRINGS, 83).toString(), e);
            }

            start(context);
        }

        return instance;
    }

    public static void start(Context context) {
        NativeEntry.v(90, context);
    }


    @Override
    public void setExtraHeaders(Map<String, String> extraHeaders) {
        // Copies the caller's map so later changes to it are not seen here, and null clears the
        // headers. The field is static, so the copy is shared by every instance.
        if (extraHeaders != null) {
            this.extraHeaders = new HashMap<String, String>(extraHeaders);
        } else {
            this.extraHeaders = null;
        }
    }

    @Override
    public void updateAppList(Collection<PackageInfo> packages) throws DXRiskErrorException {
        // Null or empty input returns early and leaves the previous `appList` unchanged.
        if (packages == null || packages.isEmpty()) {
            return;
        }

        // The `TreeSet` sorts and de-duplicates package names, so input names b.app, a.app, b.app
        // join to a.app, then b.app with one separator between them.
        Set<String> appList = new TreeSet<String>();
        this.appList = new ArrayList<PackageInfo>(packages);
        for (PackageInfo packageInfo : packages) {
            appList.add(packageInfo.packageName);
        }
        String allApps = StringUtil.join(StringDecoder.decode(ENCODED_STRINGS, 519).toString(), appList);

        List<PackageInfo> packageInfoList = this.appList;
        List<PackageRule> rules = PackageRules.rules;

        // Picks one of three branches from whether two decoded names are in the list. If the first
        // is present, or if the first is absent and the second present, a code is reported through
        // `NativeBridge.e513ceb` (32 and 33 respectively). Only when both are absent does
        // `AppListTask` run on a new background thread with the copied list.
        if (appList.contains(StringDecoder.decode(ENCODED_STRINGS, 585).toString())) {
            NativeBridge.e513ceb(8, 32, StringDecoder.decode(ENCODED_STRINGS, 242).toString());
        } else if (!appList.contains(StringDecoder.decode(ENCODED_STRINGS, 171).toString())) {
            new Thread(new AppListTask(packageInfoList)).start();
        } else {
            NativeBridge.e513ceb(8, 33, StringDecoder.decode(ENCODED_STRINGS, 341).toString());
        }

        // Stores the joined list under the same decoded key that `filterStoredApps` reads back.
        NativeBridge.eda9fef(handle, StringDecoder.decode(ENCODED_STRINGS, 412).toString(),
                allApps);
    }

    /**
     * Returns the entries of the given separated list that also appear in the stored app list.
     */
    public final Set<String> filterStoredApps(String apps) {
        // Uses the same key and separator as `updateAppList`, so it compares against the last list
        // stored there. `String.split` treats the separator as a regular expression. Example:
        // stored "a,b,c" and apps "b,d" (with the decoded separator in place of the commas) give
        // {b}. If either string is empty, it returns the immutable empty set.
        String key = StringDecoder.decode(ENCODED_STRINGS, 412).toString();
        String storedApps = NativeBridge.ef13fa9(handle, key);
        if (!StringUtil.isEmpty(storedApps) && !StringUtil.isEmpty(apps)) {
            Set<String> result = new HashSet<String>(Arrays.asList(storedApps.split(StringDecoder.decode(ENCODED_STRINGS,
                    519).toString())));
            result.retainAll(new HashSet<String>(Arrays.asList(apps.split(StringDecoder.decode(ENCODED_STRINGS,
                    519).toString()))));
            return result;
        }
        return Collections.emptySet();
    }


    public static String[] toArray(Map<String, String> extras) {
        // Flattens the map into key, value pairs in the map's iteration order, e.g. {k1=v1, k2=v2}
        // becomes [k1, v1, k2, v2] (length twice the size). An empty map gives an empty array, and
        // null gives null.
        if (extras == null) {
            return null;
        }

        String[] extraStrings = new String[extras.size() * 2];
        int index = 0;
        for (Map.Entry<String, String> entry : extras.entrySet()) {
            extraStrings[index++] = entry.getKey();
            extraStrings[index++] = entry.getValue();
        }

        return extraStrings;
    }

    public void send(String eventID, Map<String, String> extras, long types) throws DXRiskErrorException {
        // Validation runs outside the try, so its exceptions reach the caller unwrapped, while any
        // `Throwable` from the native call is wrapped in `DXRiskErrorException`.
        checkNotEmpty(eventID);
        checkExtras(extras);

        try {
            NativeBridge.e5ba099(handle, eventID, toArray(extras), types);
        } catch (Throwable e) {
            throw new DXRiskErrorException(StringDecoder.decode(ENCODED_STRINGS, 283).toString(), e);
        }
    }

    @Override
    public void setAllowPrivacyList(long types) throws DXRiskErrorException {

        try {
            // A `LinkageError` from the native call is swallowed so the check below still runs;
            // other throwables propagate.
            NativeBridge.e63ee40(types);
        } catch (LinkageError e) {
            // ignored
        }

        // Bit 11 (value 2048): types 2049 triggers `PrivacyHandler.onAllowed`, while 1 does not.
        // Any failure in the handler is swallowed.
        if ((types & 2048L) != 0) {
            try {
                PrivacyHandler.onAllowed(instance);
            } catch (Throwable t) {
                // ignored
            }
        }
    }


    /**
     * Takes the exception thrown by a reflectively invoked target, tries to strip four reflective
     * frames from its trace, and then decides whether to swallow it. It may be replaced or nulled
     * by `proxyFilter` before being rethrown; a null result is returned to the caller instead.
     */
    public Object filterException(InvocationTargetException throwable, Object proxy, Object parent, Method method, Object[] views) throws Throwable {
        Throwable exception = throwable.getTargetException();
        try {
            StackTraceElement[] currentTrace = new Throwable().getStackTrace();
            // Drops the two innermost frames so the remainder can line up with the outer frames
            // the exception trace shares with the current call stack.
            StackTraceElement[] currentTraceExcludeSelf = Arrays.copyOfRange(currentTrace, 2, currentTrace.length);
            StackTraceElement[] exceptionTrace = exception.getStackTrace();

            // True when the exception's trace ends with the current call stack
            boolean tailMatches = false;
            try {
                if (exceptionTrace.length > currentTraceExcludeSelf.length && currentTraceExcludeSelf.length > 3) {
                    tailMatches = true;
                    // Walks from the outermost frame inward, pairing current index i with
                    // exception index i + (exception length − current length). Example: lengths 20
                    // and 12 pair i with 8 + i.
                    for (int index = currentTraceExcludeSelf.length - 1; index >= 0; index--) {
                        StackTraceElement currentTraceFinal = currentTraceExcludeSelf[currentTraceExcludeSelf.length -
                                currentTraceExcludeSelf.length + index];
                        StackTraceElement exceptionTraceFinal = exceptionTrace[exceptionTrace.length -
                                currentTraceExcludeSelf.length + index];
                        // The innermost shared frame is compared without line numbers, since the
                        // same method sits at different call sites in the two traces.
                        if (index == 0) {
                            if (!currentTraceFinal.getClassName().equals(exceptionTraceFinal.getClassName()) ||
                                    !currentTraceFinal.getFileName().equals(exceptionTraceFinal.getFileName()) ||
                                    !currentTraceFinal.getMethodName().equals(exceptionTraceFinal.getMethodName())) {
                                tailMatches = false;
                                break;
                            }
                        } else {
                            if (!currentTraceFinal.equals(exceptionTraceFinal)) {
                                tailMatches = false;
                                break;
                            }
                        }
                    }
                }
            } catch (NullPointerException e) {
                // A null frame field or a bad index counts as a match; the bounds and name checks
                // below still guard the trimming.
                tailMatches = true;
            } catch (ArrayIndexOutOfBoundsException e) {
                tailMatches = true;
            }

            // Remove the reflective invocation frames between the caller and the target
            if (tailMatches) {
                int forwardLen = 0;

                forwardLen = exceptionTrace.length - currentTraceExcludeSelf.length;
                // These bounds keep indices forwardLen − 1 through forwardLen + 2 inside the
                // trace. The name checks cover the first three of those frames.
                if (forwardLen + 2 < exceptionTrace.length && forwardLen >= 1) {
                    if (StringDecoder.decode(ENCODED_STRINGS, 153).toString().equals(exceptionTrace[forwardLen - 1].getMethodName()) &&
                            StringDecoder.decode(ENCODED_STRINGS, 308).toString().equals(exceptionTrace[forwardLen - 1].getClassName()) &&
                            StringDecoder.decode(ENCODED_STRINGS, 153).toString().equals(exceptionTrace[forwardLen].getMethodName()) &&
                            StringDecoder.decode(ENCODED_STRINGS, 153).toString().equals(exceptionTrace[forwardLen + 1].getMethodName()) &&
                            StringDecoder.decode(ENCODED_STRINGS, 0).toString().equals(exceptionTrace[forwardLen + 1].getClassName())) {
                        // Removes four frames, forwardLen − 1 through forwardLen + 2. With length
                        // 20 and forwardLen 8, frames 0–6 and 11–19 are kept, giving 16.
                        StackTraceElement[] newTrace = new StackTraceElement[exceptionTrace.length - 4];
                        System.arraycopy(exceptionTrace, 0,
                                newTrace, 0, forwardLen - 1);
                        System.arraycopy(exceptionTrace, forwardLen + 3,
                                newTrace, forwardLen - 1, newTrace.length - forwardLen + 1);

                        exception.setStackTrace(newTrace);
                    }
                }
            }
        } catch (Throwable t) {
            // ignored
        }

        boolean ignoreException = false;
        // An `AbstractMethodError` from a `LocationListener` method is always swallowed, even if
        // the filter returns an exception.
        if (exception instanceof AbstractMethodError && LocationListener.class.equals(method.getDeclaringClass())) {
            ignoreException = true;
        }

        // Reads the field once so the null check and the call use the same filter. If the filter
        // throws, the exception from before the call is kept.
        ProxyExceptionFilter filter = proxyFilter;
        if (filter != null) {
            try {
                exception = filter.filter(exception, proxy, parent, method, views);
            } catch (Throwable t) {
                // ignored
            }
        }

        if (ignoreException || exception == null) {
            return null;
        }

        throw exception;
    }

}
