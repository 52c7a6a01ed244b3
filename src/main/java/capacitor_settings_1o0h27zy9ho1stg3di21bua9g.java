/*
 * A Gradle settings script that registers five Capacitor Android modules as subprojects and points
 * each one's project directory at its sources under ../node_modules. run() sends every Groovy call
 * through a shared call-site array that is built lazily. $createCallSiteArray_1 fills in the slot
 * names, $createCallSiteArray wraps them, Gradle's instrumentation adjusts the sites, and
 * $getCallSiteArray caches the result behind a soft reference. $getStaticMetaClass caches the
 * class metadata that dynamic dispatch needs.
 */
import groovy.lang.MetaClass;

import java.io.File;
import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.gradle.groovy.scripts.DefaultScript;
import org.gradle.internal.UncheckedException;
import org.gradle.internal.classpath.Instrumented;
import org.gradle.internal.scripts.ScriptOrigin;

public class capacitor_settings_1o0h27zy9ho1stg3di21bua9g extends DefaultScript implements ScriptOrigin {

    private static final String originalClassName = "_BuildScript_";
    private static final String contentHash = "580b9e338d60ac8c42d05c06e4d5c419";
    private static ClassInfo staticClassInfo;
    public static transient boolean __$stMC;
    /**
     * Held softly so the JVM can reclaim the call sites when memory is tight; $getCallSiteArray
     * rebuilds them when the reference is null or cleared.
     */
    private static SoftReference<CallSiteArray> callSiteArray;

    public String getOriginalClassName() {
        return originalClassName;
    }

    public String getContentHash() {
        return contentHash;
    }

    public capacitor_settings_1o0h27zy9ho1stg3di21bua9g() {
        super();
        // Builds the call-site cache up front, so run() normally finds it already populated.
        $getCallSiteArray();
    }

    // Includes each Capacitor module and points its projectDir at the node_modules sources
    public Object run() {
        // Call sites declare Throwable, which Script.run() cannot; rethrow it unchecked as Gradle does.
        try {
        $getCallSiteArray()[0].callCurrent(this, ":capacitor-android");
        // Each module uses three slots in a fixed order: include, then the File constructor, then
        // the project lookup. Here slot 1 builds the File, and slot 2 fetches the project
        // descriptor whose projectDir is assigned.
        ScriptBytecodeAdapter.setProperty($getCallSiteArray()[1].callConstructor(File.class, "../node_modules/@capacitor/android/capacitor"), null, $getCallSiteArray()[2].callCurrent(this, ":capacitor-android"), "projectDir");
        $getCallSiteArray()[3].callCurrent(this, ":capacitor-app");
        ScriptBytecodeAdapter.setProperty($getCallSiteArray()[4].callConstructor(File.class, "../node_modules/@capacitor/app/android"), null, $getCallSiteArray()[5].callCurrent(this, ":capacitor-app"), "projectDir");
        $getCallSiteArray()[6].callCurrent(this, ":capacitor-haptics");
        ScriptBytecodeAdapter.setProperty($getCallSiteArray()[7].callConstructor(File.class, "../node_modules/@capacitor/haptics/android"), null, $getCallSiteArray()[8].callCurrent(this, ":capacitor-haptics"), "projectDir");
        $getCallSiteArray()[9].callCurrent(this, ":capacitor-keyboard");
        ScriptBytecodeAdapter.setProperty($getCallSiteArray()[10].callConstructor(File.class, "../node_modules/@capacitor/keyboard/android"), null, $getCallSiteArray()[11].callCurrent(this, ":capacitor-keyboard"), "projectDir");
        $getCallSiteArray()[12].callCurrent(this, ":capacitor-status-bar");
        // Only this last directory is kept in a variable, and only so run() can return it as the
        // script's result.
        Object statusBarDir = $getCallSiteArray()[13].callConstructor(File.class, "../node_modules/@capacitor/status-bar/android");
        ScriptBytecodeAdapter.setProperty(statusBarDir, null, $getCallSiteArray()[14].callCurrent(this, ":capacitor-status-bar"), "projectDir");
        return statusBarDir;
        } catch (Throwable t) {
            throw UncheckedException.throwAsUncheckedException(t);
        }
    }

    protected MetaClass $getStaticMetaClass() {
        // A subclass gets its metaclass from the runtime adapter, because the cached ClassInfo
        // describes only this exact class.
        if (this.getClass() != capacitor_settings_1o0h27zy9ho1stg3di21bua9g.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = staticClassInfo;
        // The lazy initialisation is unsynchronised, so two threads racing here at worst repeat
        // the lookup.
        if (info == null) {
            staticClassInfo = info = ClassInfo.getClassInfo(this.getClass());
        }
        return info.getMetaClass();
    }

    /**
     * These indices must match those used in run(). For module k, slot 3k is include, 3k+1 is the
     * File constructor and 3k+2 is project. For example, the keyboard module (k=3) uses slots 9,
     * 10 and 11.
     */
    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "include";
        names[1] = "<$constructor$>";
        names[2] = "project";
        names[3] = "include";
        names[4] = "<$constructor$>";
        names[5] = "project";
        names[6] = "include";
        names[7] = "<$constructor$>";
        names[8] = "project";
        names[9] = "include";
        names[10] = "<$constructor$>";
        names[11] = "project";
        names[12] = "include";
        names[13] = "<$constructor$>";
        names[14] = "project";
    }

    private static CallSiteArray $createCallSiteArray() {
        // Fifteen slots: five modules times three calls each.
        String[] names = new String[15];
        $createCallSiteArray_1(names);
        return new CallSiteArray(capacitor_settings_1o0h27zy9ho1stg3di21bua9g.class, names);
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray array;
        // The assignment inside the condition reads the soft reference only once, so a reference
        // cleared between the check and its use cannot produce null.
        if (callSiteArray == null || (array = callSiteArray.get()) == null) {
            array = $instrumentedCallSiteArray();
            callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }

    private static CallSiteArray $instrumentedCallSiteArray() {
        CallSiteArray array = $createCallSiteArray();
        // Gradle's instrumentation processes the call sites before their first use, and every
        // rebuilt array goes through it again.
        Instrumented.groovyCallSites(array);
        return array;
    }
}
