import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.tools.ToolProvider;

/**
 * Runs the data binding annotation processor (ProcessDataBinding from
 * androidx.databinding:databinding-compiler, on this JVM's class path) in its own javac run with
 * -proc:only, after kotlinc and before the real javac. It writes the XBindingImpl classes, BR,
 * the mappers, DataBindingComponent and generated.callback listeners to out/.
 *
 * <p>Inputs of that javac run:
 * <ul>
 *   <li>every .java file of the source roots EXCEPT the hand-kept files that this processor
 *       writes itself (BR, DataBinderMapperImpl*, androidx/databinding/**, generated/callback/**):
 *       a processor cannot create a type that is also an input (javac's Filer throws, the
 *       processor reports an error). Hand-kept XBindingImpl files ARE inputs: DbGen left their
 *       layout-info out, so the processor does not write them, and the mapper it generates
 *       (dropped later, but entered in this run) refers to them;</li>
 *   <li>as class names: the compiled Kotlin classes that carry data binding annotations
 *       (@BindingAdapter, @BindingMethods, @InverseBindingAdapter, @Bindable, ...). javac only
 *       shows a processor the annotations of its root elements, and Kotlin sources are not javac
 *       inputs; the annotations have CLASS retention, so javac reads them from the class files.
 *       Candidates are the classes in the packages that .kt files declare.</li>
 * </ul>
 * Afterwards every generated file whose path also exists in srcDirs is deleted: the hand-kept
 * one wins (BR, com.x.DataBinderMapperImpl).
 *
 * <p>With checkDir= and layoutInfoAll= set, a second run generates the Impls of ALL layouts into
 * checkDir and compares, for every hand-kept XBindingImpl in srcDirs, the parts that tie it to its
 * layout (the sIncludes/sViewsWithIds block, the mapBindings size, the super(...) call with the
 * bindings[i] casts, the setVariable ids); a difference fails the build with both versions.
 *
 * <p>usage: java -cp &lt;databinding-compiler + deps&gt; DbApt.java key=value ...
 * <br>keys: classpath, sourceRoots (path-separated), kotlinSrc (path-separated), classes (kotlinc
 * output dir), out, srcDirs (path-separated: hand-kept files there win), release,
 * [checkDir, layoutInfoAll], and any number of A.name=value processor options
 */
public class DbApt {
    static final List<String> DB_ANNOTATIONS = List.of(
            "Landroidx/databinding/BindingAdapter;", "Landroidx/databinding/BindingMethods;",
            "Landroidx/databinding/BindingConversion;", "Landroidx/databinding/InverseBindingAdapter;",
            "Landroidx/databinding/InverseBindingMethods;", "Landroidx/databinding/InverseMethod;",
            "Landroidx/databinding/Bindable;");
    static final Pattern PACKAGE = Pattern.compile("^\\s*package\\s+([\\w.`]+)", Pattern.MULTILINE);

    public static void main(String[] a) throws Exception {
        Map<String, String> o = new HashMap<>();
        Map<String, String> apOptions = new HashMap<>();
        for (String s : a) {
            int i = s.indexOf('=');
            String k = s.substring(0, i), v = s.substring(i + 1);
            if (k.startsWith("A.")) apOptions.put(k.substring(2), v);
            else o.put(k, v);
        }
        long t0 = System.nanoTime();
        Path out = Path.of(o.get("out")).toAbsolutePath();
        List<Path> srcDirs = split(o.getOrDefault("srcDirs", "")).stream()
                .map(d -> Path.of(d).toAbsolutePath()).collect(Collectors.toList());

        // 1) Java inputs: all source roots, minus the hand-kept files (in srcDirs) that this
        //    processor writes itself
        List<String> sources = new ArrayList<>();
        List<String> handKeptImpls = new ArrayList<>();
        TreeSet<String> held = new TreeSet<>();
        for (String root : split(o.get("sourceRoots"))) {
            Path r = Path.of(root).toAbsolutePath();
            if (!Files.isDirectory(r) || r.equals(out)) continue;
            boolean handKept = srcDirs.contains(r);
            for (Path p : javaFiles(r)) {
                String rel = rel(r, p);
                if (handKept && isProcessorOutput(rel)) held.add(rel);
                else sources.add(p.toString());
                if (handKept && isImpl(rel)) handKeptImpls.add(p.toString());
            }
        }
        held.forEach(h -> System.out.println("DbApt: hand-kept processor output, not a javac input: " + h));

        // 2) Kotlin classes with data binding annotations, as class names
        Set<String> classNames = kotlinClassesWithDbAnnotations(
                split(o.getOrDefault("kotlinSrc", "")), Path.of(o.get("classes")));
        classNames.forEach(c -> System.out.println("DbApt: Kotlin class with data binding annotations: " + c));

        // 3) javac -proc:only with the processor
        List<Path> generated = runProcessor(o, apOptions, out, sources, classNames);

        // 4) hand-kept sources win: drop every generated file that src has by hand
        int dropped = 0;
        for (Path g : generated) {
            String rel = rel(out, g);
            for (Path src : srcDirs) {
                if (Files.isRegularFile(src.resolve(rel))) {
                    Files.delete(g);
                    dropped++;
                    System.out.println("DbApt: dropped generated " + rel + " (hand-kept in " + src + ")");
                    break;
                }
            }
        }
        System.out.printf("DbApt: %d java inputs, %d Kotlin classes; %d files generated, %d dropped for"
                        + " hand-kept ones; %.0f ms%n",
                sources.size(), classNames.size(), generated.size(), dropped, (System.nanoTime() - t0) / 1e6);

        // 5) optional: do the hand-kept Impls fit the layouts?
        if (!o.getOrDefault("checkDir", "").isEmpty()) {
            for (Path src : srcDirs) {
                try (Stream<Path> s = Files.walk(src)) {
                    for (Path br : s.filter(p -> p.getFileName().toString().equals("BR.java")).collect(Collectors.toList())) {
                        Matcher m = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(\\d+);").matcher(Files.readString(br));
                        while (m.find()) BR_NAMES.put(Integer.parseInt(m.group(2)), m.group(1));
                    }
                }
            }
            long t1 = System.nanoTime();
            Path checkDir = Path.of(o.get("checkDir")).toAbsolutePath();
            Map<String, String> checkOptions = new HashMap<>(apOptions);
            checkOptions.put("android.databinding.layoutInfoDir", o.get("layoutInfoAll"));
            checkOptions.put("android.databinding.aarOutDir", checkDir + "-aar");
            // same inputs, but without the hand-kept Impls: this run generates them
            List<String> checkSources = new ArrayList<>(sources);
            checkSources.removeAll(handKeptImpls);
            runProcessor(o, checkOptions, checkDir, checkSources, classNames);
            List<String> problems = new ArrayList<>();
            int compared = 0;
            for (Path src : srcDirs) {
                for (Path handKept : javaFiles(src)) {
                    String rel = rel(src, handKept);
                    if (!isImpl(rel)) continue;
                    Path gen = checkDir.resolve(rel);
                    if (!Files.isRegularFile(gen)) {
                        problems.add(rel + ": no layout generates this class");
                        continue;
                    }
                    compared++;
                    String g = normalize(Files.readString(gen)), h = normalize(Files.readString(handKept));
                    for (String[] part : WIRING) {
                        String x = grab(g, part[1]), y = grab(h, part[1]);
                        if (!x.equals(y)) {
                            problems.add(rel + ": " + part[0] + " differs from what the layout gives\n"
                                    + "    layout gives: " + x + "\n    hand-kept:    " + y);
                        }
                    }
                }
            }
            System.out.printf("DbApt: checked %d hand-kept Impls against their layouts, %d problems; %.0f ms%n",
                    compared, problems.size(), (System.nanoTime() - t1) / 1e6);
            if (!problems.isEmpty()) {
                problems.forEach(p -> System.out.println("DbApt: MISMATCH " + p));
                System.exit(3);
            }
        }
    }

    /** parts of an XBindingImpl that depend on the layout (whitespace/comments removed) */
    static final String[][] WIRING = {
            {"static sIncludes/sViewsWithIds block", "static\\{sIncludes=.*?sViewsWithIds=.*?;\\}(?=public|@)"},
            {"mapBindings(...) call", "mapBindings\\([^;]*\\)"},
            {"super(...) call with the bindings[i] casts", "super\\(bindingComponent,root,\\d+.*?\\);"},
            {"setVariable ids", "publicbooleansetVariable\\(.*?returnvariableSet;"},
    };

    /** BR ids by number, from the hand-kept BR.java of the source dirs (filled in main) */
    static final Map<Integer, String> BR_NAMES = new HashMap<>();

    static String normalize(String s) {
        s = s.replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("//[^\\n]*", "");
        s = s.replace("androidx.databinding.ViewDataBinding.IncludedLayouts", "ViewDataBinding.IncludedLayouts");
        s = s.replaceAll("\\s+", "");
        // the same references, qualified or not: com.x.R.id.y = R.id.y, android.util.SparseIntArray = SparseIntArray
        s = s.replaceAll("(?<![\\w.])(?:\\w+\\.)+R\\.(id|layout)\\.", "R.$1.").replace("android.util.", "");
        // a BR id written as its number (15 == variableId) is the same as BR.viewModel == variableId
        for (Map.Entry<Integer, String> e : BR_NAMES.entrySet()) {
            s = s.replace("if(" + e.getKey() + "==variableId)", "if(BR." + e.getValue() + "==variableId)");
        }
        // the order of the setVariable branches does not matter
        Matcher m = Pattern.compile("publicbooleansetVariable\\(.*?returnvariableSet;", Pattern.DOTALL).matcher(s);
        if (m.find()) {
            TreeSet<String> ids = new TreeSet<>();
            Matcher id = Pattern.compile("BR\\.(\\w+)==variableId").matcher(m.group());
            while (id.find()) ids.add(id.group(1));
            s = s.substring(0, m.start()) + "publicbooleansetVariable(" + ids + ")returnvariableSet;" + s.substring(m.end());
        }
        return s;
    }

    static String grab(String s, String re) {
        Matcher m = Pattern.compile(re, Pattern.DOTALL).matcher(s);
        return m.find() ? m.group() : "(none)";
    }

    static List<Path> runProcessor(Map<String, String> o, Map<String, String> apOptions, Path out,
            List<String> sources, Set<String> classNames) throws IOException {
        deleteTree(out);
        Files.createDirectories(out);
        List<String> args = new ArrayList<>(List.of(
                "-proc:only", "-implicit:none", "-nowarn", "-encoding", "UTF-8",
                "--release", o.getOrDefault("release", "17"),
                "-processor", "android.databinding.annotationprocessor.ProcessDataBinding",
                "-processorpath", System.getProperty("java.class.path"),
                "-classpath", o.get("classpath"),
                "-s", out.toString()));
        apOptions.forEach((k, v) -> args.add("-A" + k + "=" + v));
        args.addAll(sources);
        args.addAll(classNames);
        Path argFile = out.resolveSibling(out.getFileName() + ".args");
        Files.write(argFile, args.stream().map(DbApt::quote).collect(Collectors.toList()));
        int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "@" + argFile);
        if (rc != 0) {
            System.out.println("DbApt: javac/annotation processor failed, rc=" + rc + " (arguments: " + argFile + ")");
            System.exit(rc);
        }
        return javaFiles(out);
    }

    static Set<String> kotlinClassesWithDbAnnotations(List<String> kotlinSrc, Path classes) throws IOException {
        Set<String> kotlinPackages = new TreeSet<>();
        for (String root : kotlinSrc) {
            Path r = Path.of(root);
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path p : s.filter(p -> p.toString().endsWith(".kt")).collect(Collectors.toList())) {
                    Matcher m = PACKAGE.matcher(Files.readString(p, StandardCharsets.UTF_8));
                    kotlinPackages.add(m.find() ? m.group(1).replace("`", "") : "");
                }
            }
        }
        Set<String> classNames = new LinkedHashSet<>();
        for (String pkg : kotlinPackages) {
            Path dir = pkg.isEmpty() ? classes : classes.resolve(pkg.replace('.', File.separatorChar));
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> s = Files.list(dir)) {
                for (Path p : s.filter(p -> p.toString().endsWith(".class")).sorted().collect(Collectors.toList())) {
                    String bytes = new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1);
                    if (DB_ANNOTATIONS.stream().anyMatch(bytes::contains)) {
                        String simple = p.getFileName().toString().replaceAll("\\.class$", "");
                        classNames.add((pkg.isEmpty() ? "" : pkg + ".") + simple.replace('$', '.'));
                    }
                }
            }
        }
        return classNames;
    }

    /** hand-kept files (path relative to a src dir) of the kinds the data binding processor writes */
    static boolean isProcessorOutput(String rel) {
        String name = rel.substring(rel.lastIndexOf('/') + 1);
        return name.equals("BR.java")
                || name.startsWith("DataBinderMapperImpl")
                || rel.startsWith("androidx/databinding/")
                || rel.contains("/generated/callback/");
    }

    /** a binding Impl class (com/x/databinding/FooBindingImpl.java, FooBindingLandImpl.java) */
    static boolean isImpl(String rel) {
        return rel.contains("/databinding/") && rel.matches(".*Binding\\w*Impl\\.java");
    }

    static List<Path> javaFiles(Path root) throws IOException {
        if (!Files.isDirectory(root)) return List.of();
        try (Stream<Path> s = Files.walk(root)) {
            return s.filter(p -> p.toString().endsWith(".java")).sorted().collect(Collectors.toList());
        }
    }

    static String rel(Path root, Path p) {
        return root.relativize(p).toString().replace(File.separatorChar, '/');
    }

    static List<String> split(String s) {
        List<String> l = new ArrayList<>();
        for (String p : s.split(File.pathSeparator)) if (!p.isBlank()) l.add(p);
        return l;
    }

    static String quote(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }
}
