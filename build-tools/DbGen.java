import android.databinding.tool.BaseDataBinder;
import android.databinding.tool.DataBindingBuilder;
import android.databinding.tool.LayoutXmlProcessor;
import android.databinding.tool.store.LayoutInfoInput;
import android.databinding.tool.store.ResourceBundle;
import android.databinding.tool.writer.JavaFileWriter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Stream;

/**
 * The data binding compiler's layout step, without the Android Gradle plugin.
 *
 * <ol>
 *   <li>LayoutXmlProcessor: copies res/ to outRes/ with every {@code <layout>} file stripped to a
 *       plain layout (data block removed, views tagged {@code layout/x_0}, {@code binding_N}) for
 *       aapt, and writes one layout-info XML per layout to layoutInfoAll/.</li>
 *   <li>BaseDataBinder: writes the abstract XBinding base classes to baseOut/ and the binding class
 *       log to classLog/ (read by the annotation processor).</li>
 *   <li>Hand-kept sources win: a base class whose .java file exists in one of srcDirs is not
 *       written, and the layout-info of a layout whose XBindingImpl .java exists in srcDirs is left
 *       out of layoutInfo/, the folder handed to the annotation processor, so the processor makes
 *       no Impl for it.</li>
 * </ol>
 * The Impl classes, BR and the mappers come later from the annotation processor
 * (android.databinding.annotationprocessor.ProcessDataBinding).
 *
 * <p>usage: java -cp &lt;databinding-compiler-common + deps&gt; DbGen.java key=value ...
 * <br>keys: package, res, outRes, layoutInfoAll, layoutInfo, classLog, baseOut,
 * srcDirs (separated by File.pathSeparator; may be empty)
 */
public class DbGen {
    public static void main(String[] a) throws Exception {
        Map<String, String> o = new HashMap<>();
        for (String s : a) {
            int i = s.indexOf('=');
            o.put(s.substring(0, i), s.substring(i + 1));
        }
        long t0 = System.nanoTime();
        String pkg = o.get("package");
        File res = file(o, "res"), outRes = file(o, "outRes");
        File infoAll = file(o, "layoutInfoAll"), infoAp = file(o, "layoutInfo");
        File classLog = file(o, "classLog"), baseOut = file(o, "baseOut");
        List<File> srcDirs = new ArrayList<>();
        for (String s : o.getOrDefault("srcDirs", "").split(File.pathSeparator)) {
            if (!s.isEmpty()) srcDirs.add(new File(s).getAbsoluteFile());
        }
        for (File f : new File[] {outRes, infoAll, infoAp, classLog, baseOut}) {
            deleteTree(f);
            f.mkdirs();
        }

        // 1) strip layouts, collect layout info
        JavaFileWriter infoWriter = new DataBindingBuilder().createJavaFileWriter(infoAll);
        LayoutXmlProcessor proc = new LayoutXmlProcessor(pkg, infoWriter, f -> f, /* useAndroidX */ true);
        proc.processResources(new LayoutXmlProcessor.ResourceInput(false, res, outRes),
                /* enableViewBinding */ false, /* enableDataBinding */ true);
        proc.writeLayoutInfoFiles(infoAll);
        long t1 = System.nanoTime();

        // 2) base classes (+ class log), skipping the hand-kept ones
        LayoutInfoInput.Args args = new LayoutInfoInput.Args(
                Collections.emptyList(), Collections.emptyList(), infoAll,
                /* dependencyClassesFolders */ Collections.emptyList(),
                /* artifactFolder: class log for the annotation processor */ classLog,
                /* logFolder */ classLog, pkg, /* incremental */ false, /* v1ArtifactsFolder */ null,
                /* useAndroidX */ true, /* enableViewBinding */ false, /* enableDataBinding */ true);
        JavaFileWriter base = new DataBindingBuilder().createJavaFileWriter(baseOut);
        TreeSet<String> skippedBases = new TreeSet<>();
        int[] written = {0};
        JavaFileWriter filtering = new JavaFileWriter() {
            @Override public void writeToFile(String canonicalName, String contents) {
                if (inSrc(srcDirs, canonicalName)) {
                    skippedBases.add(canonicalName);
                    return;
                }
                base.writeToFile(canonicalName, contents);
                written[0]++;
            }
            @Override public void deleteFile(String canonicalName) {
                base.deleteFile(canonicalName);
            }
        };
        new BaseDataBinder(new LayoutInfoInput(args), null).generateAll(filtering);
        long t2 = System.nanoTime();

        // 3) layout-info for the annotation processor: all but the layouts with a hand-kept Impl
        TreeSet<String> skippedImpls = new TreeSet<>();
        int layouts = 0;
        // computes the config names (layout-land -> XBindingLandImpl), as the processor does
        proc.getResourceBundle().validateAndRegisterErrors();
        for (ResourceBundle.LayoutFileBundle b : proc.getResourceBundle().getAllLayoutFileBundlesInSource()) {
            layouts++;
            String infoName = LayoutXmlProcessor.generateExportFileName(b.getFileName(), b.getDirectory());
            String impl = b.getBindingClassPackage() + "." + b.createImplClassNameWithConfig();
            if (inSrc(srcDirs, impl)) {
                skippedImpls.add(impl + " (" + b.getDirectory() + "/" + b.getFileName() + ")");
                continue;
            }
            Files.copy(new File(infoAll, infoName).toPath(), new File(infoAp, infoName).toPath());
        }
        skippedBases.forEach(n -> System.out.println("DbGen: hand-kept base class in src, not generated: " + n));
        skippedImpls.forEach(n -> System.out.println("DbGen: hand-kept Impl in src, no layout-info for the processor: " + n));
        System.out.printf("DbGen: %d data-binding layouts, %d base classes written, %d + %d hand-kept;"
                        + " layouts %.0f ms, base classes %.0f ms%n",
                layouts, written[0], skippedBases.size(), skippedImpls.size(),
                (t1 - t0) / 1e6, (t2 - t1) / 1e6);
    }

    static File file(Map<String, String> o, String key) {
        String v = o.get(key);
        if (v == null) throw new IllegalArgumentException("missing " + key + "=");
        return new File(v).getAbsoluteFile();
    }

    /** true if com.x.Y (or com.x.Y.Inner) has its .java file in one of the source dirs */
    static boolean inSrc(List<File> srcDirs, String canonicalName) {
        String rel = canonicalName.replace('.', File.separatorChar) + ".java";
        for (File d : srcDirs) {
            if (new File(d, rel).isFile()) return true;
        }
        return false;
    }

    static void deleteTree(File f) throws Exception {
        if (!f.exists()) return;
        try (Stream<Path> s = Files.walk(f.toPath())) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }
}
