/*
 * Prepares an Android app's sources, libraries and resources so that a plain JVM compile and its
 * tests can use them. main runs every step in a fixed order: stage sources, unpack the AARs and
 * merge their classes, copy and rewrite the res folders, run aapt, patch the generated R.java
 * files, clone R for each library package, then write the test properties. main sets the static
 * fields target, android and frameworkApi first, and every later method reads them. rewrite must
 * finish on every res folder before patchR runs, because it fills navNames and dropped. counts
 * gathers the tallies that the closing log prints.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step of the Maven build (exec-maven-plugin, generate-sources); run from the project root:
 *   java build/AndroidResources.java target=DIR frameworkApk=APK frameworkApi=29 androidAll=JAR
 * 1. copies src/main/java to target/generated-sources/app, less the README's "Kept out of the build" list;
 * 2. unpacks the AARs listed by maven-dependency-plugin (target/android/aar-main.txt, aar-test.txt),
 *    extracts their classes.jar + libs/*.jar into target/classes (test-only AARs: target/test-classes);
 * 3. rewrites app + library res for aapt v1 (BUILD.md section 6, rules a-i), runs aapt once,
 *    patches R.java, writes one copy of it per library package (what aapt's --extra-packages writes, byte for
 *    byte but the package line; aapt takes 10 s for that, the copies 1 s), writes test_config.properties.
 */
public class AndroidResources {
    /**
     * base is the working directory at start-up, which is the project root. target and android
     * stay null until main sets them, so no other method works before main has run.
     */
    static Path base = Paths.get("").toAbsolutePath(), target, android;
    static int frameworkApi;
    /**
     * A TreeMap, so the final "rewrite:" log lists its keys sorted. Each key starts with its rule
     * letter, so the tallies group by rule.
     */
    static final Map<String, Integer> counts = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument splits at its first '=', and a repeated key keeps the last value. An
        // argument with no '=' makes substring throw. A missing target or frameworkApi stops main
        // right away, in Paths.get or parseInt.
        for (String s : args) a.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
        target = Paths.get(a.get("target"));
        android = target.resolve("android");
        frameworkApi = Integer.parseInt(a.get("frameworkApi"));
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        // If the manifest has no package attribute, find returns null and main fails later when it
        // builds the app's R.java path from pkg.
        String pkg = find(read(manifest), "<manifest[^>]*?package=\"([^\"]+)\"");

        stageSources();

        // 2. AARs: unpack, extract classes
        List<Path> main = aarList("aar-main.txt"), testOnly = aarList("aar-test.txt");
        // An AAR on both lists counts as main only, so its classes are written once, into
        // target/classes, which Maven also puts on the test classpath.
        testOnly.removeAll(main);
        // The whole unpack folder is cleared first, so an AAR dropped since the last build adds no
        // res, assets or classes.
        deleteTree(android.resolve("aar"));
        List<Path> dirs = new ArrayList<>();
        List<Path> all = new ArrayList<>(main);
        all.addAll(testOnly);
        for (int i = 0; i < all.size(); i++) {
            String name = all.get(i).getFileName().toString().replaceFirst("\\.aar$", "");
            // The index prefix keeps apart two AARs with the same file name, and folder order
            // follows list order. For example, i = 3 and foo-1.0.aar give 003-foo-1.0. Main AARs
            // come first in all, so dirs' first main.size() entries are exactly the main ones, as
            // the subList split below needs.
            Path dir = android.resolve("aar").resolve(String.format("%03d-%s", i, name));
            unzip(all.get(i), dir);
            dirs.add(dir);
        }
        extractClasses(dirs.subList(0, main.size()), target.resolve("classes"), "extracted-main.txt");
        extractClasses(dirs.subList(main.size(), dirs.size()), target.resolve("test-classes"), "extracted-test.txt");
        log(main.size() + " AARs (main), " + testOnly.size() + " (test only)");

        // 3. res
        Path resApp = android.resolve("res-app");
        // copyTree never overwrites, so the old copy is deleted first. createDirectories then
        // makes the folder exist even without src/main/res, because aapt always gets it as the
        // first -S.
        deleteTree(resApp);
        copyTree(base.resolve("src/main/res"), resApp);
        Files.createDirectories(resApp);
        // The app's res comes first, then each AAR's res in list order. aapt receives the -S
        // folders in this same order.
        List<Path> resDirs = new ArrayList<>(List.of(resApp));
        for (Path d : dirs) if (Files.isDirectory(d.resolve("res"))) resDirs.add(d.resolve("res"));
        // Fetched once before any rewrite. Every rule h decision, in rewrite and keep, is checked
        // against this set.
        Set<String> publicAttrs = frameworkAttrs(a.get("frameworkApk"));
        log("res staged");
        Set<String> navNames = new TreeSet<>();
        Map<String, Set<String>> dropped = new TreeMap<>(); // styleable -> android attrs removed from it
        // navNames and dropped collect across all res folders. A styleable declared in two folders
        // merges its dropped names into one set.
        for (Path res : resDirs) rewrite(res, publicAttrs, navNames, dropped);

        Path assets = android.resolve("assets");
        deleteTree(assets);
        copyTree(base.resolve("src/main/assets"), assets);
        // App assets are copied first, then each AAR's. Because copyTree keeps the first file, the
        // app wins over a library with the same asset path, and an earlier AAR wins over a later
        // one.
        for (Path d : dirs) copyTree(d.resolve("assets"), assets);

        Set<String> extra = new LinkedHashSet<>();
        for (Path d : dirs) {
            Path rtxt = d.resolve("R.txt");
            // A library gets its own R if it ships a res folder or a non-empty R.txt, and its
            // manifest names a package other than the app's. The LinkedHashSet keeps one entry per
            // package, in AAR order.
            boolean hasRes = Files.isDirectory(d.resolve("res")) || (Files.exists(rtxt) && Files.size(rtxt) > 0);
            String p = Files.exists(d.resolve("AndroidManifest.xml"))
                    ? find(read(d.resolve("AndroidManifest.xml")), "<manifest[^>]*?package=\"([^\"]+)\"") : null;
            if (hasRes && p != null && !p.equals(pkg)) extra.add(p);
        }

        Path rDir = target.resolve("generated-sources/r");
        deleteTree(rDir);
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", a.get("frameworkApk"), "-J", rDir.toString(),
                "-F", android.resolve("resources.ap_").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The command is saved before aapt runs, so the failure message below can point to it.
        Files.writeString(android.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        log("res rewritten; running aapt");
        // inheritIO sends aapt's own messages straight into the build output.
        Process proc = new ProcessBuilder(cmd).inheritIO().start();
        if (proc.waitFor() != 0) {
            System.err.println("[android] aapt failed; command in " + android.resolve("aapt-command.txt"));
            System.exit(1);
        }
        // patchR runs before the per-package copies, so every library R gets the navigation class
        // and the restored styleable entries too.
        patchR(rDir, navNames, dropped, a.get("androidAll"));
        String appR = read(rDir.resolve(pkg.replace('.', '/') + "/R.java"));
        for (String p : extra) { // same ids for every package: the equivalent of aapt --extra-packages
            Path t = rDir.resolve(p.replace('.', '/') + "/R.java");
            Files.createDirectories(t.getParent());
            // (?m)^ anchors the match to the package line, and Pattern.quote makes the dots in pkg
            // literal. Only that line changes, so all ids stay identical to the app's.
            Files.writeString(t, appR.replaceFirst("(?m)^package " + Pattern.quote(pkg) + ";", "package " + p + ";"));
        }

        // Written under test-classes, so the file is on the test classpath as
        // com/android/tools/test_config.properties.
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_resource_apk=" + android.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + pkg + "\n" + "android_merged_manifest=" + manifest + "\n");
        log("rewrite: " + counts);
        log("aapt ok: " + resDirs.size() + " res dirs, R for " + pkg + " + " + extra.size() + " library packages");
    }

    // ---- 1. sources --------------------------------------------------------------------------

    /** src/main/java -> target/generated-sources/app, less the README's kept-out entries. */
    static void stageSources() throws IOException {
        Path src = base.resolve("src/main/java"), out = target.resolve("generated-sources/app");
        // Cleared first, so a file deleted from src/main/java, or newly kept out, is not left
        // behind in the staged copy.
        deleteTree(out);
        Files.createDirectories(out);
        List<String> kept = keptOut();
        Set<String> used = new HashSet<>();
        int copied = 0, left = 0;
        for (Path f : files(src)) {
            // Forward slashes let the README entries match on every platform.
            String rel = src.relativize(f).toString().replace('\\', '/');
            String hit = null;
            // An entry ending in "/" matches a whole folder by prefix; "ui/" covers "ui/a/B.kt".
            // Any other entry must equal the path exactly. The first matching entry is the one
            // recorded as used.
            for (String k : kept) if (k.endsWith("/") ? rel.startsWith(k) : rel.equals(k)) { hit = k; break; }
            if (hit != null) { used.add(hit); left++; continue; }
            Files.createDirectories(out.resolve(rel).getParent());
            Files.copy(f, out.resolve(rel), StandardCopyOption.COPY_ATTRIBUTES);
            copied++;
        }
        // An entry that matched nothing points to a typo, or to a file that no longer exists.
        for (String k : kept) if (!used.contains(k)) log("WARNING kept-out entry matches no file: " + k);
        log("sources: " + copied + " files staged, " + left + " kept out (" + kept.size() + " README entries)"
                + (Files.isDirectory(base.resolve("stubs/java")) ? ", plus stubs/java" : ""));
    }

    /** Entries of README.md's "## Kept out of the build" section: "- `path`: reason" (path/ = folder). */
    static List<String> keptOut() throws IOException {
        List<String> r = new ArrayList<>();
        Path readme = base.resolve("README.md");
        if (!Files.exists(readme)) return r;
        boolean in = false;
        Pattern entry = Pattern.compile("^\\s*[-*]\\s+`([^`]+)`");
        for (String line : Files.readAllLines(readme)) {
            // Every "## " heading resets the flag, so entries count only between the exact heading
            // and the next one. Lines before any heading never count.
            if (line.startsWith("## ")) { in = line.trim().equals("## Kept out of the build"); continue; }
            Matcher m = entry.matcher(line);
            // Bullets may start with - or *, and the first backtick span is the path. An optional
            // ./ and src/main/java/ prefix is removed; `./src/main/java/a/B.kt` becomes a/B.kt.
            if (in && m.find()) r.add(m.group(1).trim().replaceFirst("^(\\./)?(src/main/java/)?", ""));
        }
        return r;
    }

    // ---- 2. classes --------------------------------------------------------------------------

    static List<Path> aarList(String file) throws IOException {
        Path p = android.resolve(file);
        if (!Files.exists(p)) return new ArrayList<>();
        // The file holds paths joined by the platform path separator, and blank pieces are
        // skipped. A missing file yields an empty list. The list is a mutable ArrayList because
        // main calls removeAll on it.
        return Arrays.stream(read(p).trim().split(File.pathSeparator)).filter(s -> !s.isBlank())
                .map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
    }

    /** classes.jar + libs/*.jar of each AAR into out; removes what the previous build extracted there. */
    static void extractClasses(List<Path> dirs, Path out, String listName) throws IOException {
        Path list = android.resolve(listName);
        // Only files named by the previous run's list are deleted; folders and the app's own
        // compiled classes stay. Classes from an AAR since removed therefore disappear.
        if (Files.exists(list)) for (String f : Files.readAllLines(list)) Files.deleteIfExists(out.resolve(f));
        Map<String, Integer> seen = new HashMap<>();
        Map<String, String> from = new HashMap<>();
        Map<String, StringBuilder> services = new TreeMap<>();
        List<String> written = new ArrayList<>(), clashes = new ArrayList<>();
        for (Path dir : dirs) {
            // classes.jar is read first, then the libs jars in the sorted order files returns. A
            // missing classes.jar and non-jar files in libs are skipped.
            List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
            if (Files.isDirectory(dir.resolve("libs"))) jars.addAll(files(dir.resolve("libs")));
            for (Path jar : jars) {
                if (!Files.exists(jar) || !jar.toString().endsWith(".jar")) continue;
                try (ZipInputStream z = new ZipInputStream(Files.newInputStream(jar))) {
                    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                        String n = e.getName();
                        // These per-jar metadata entries lose their meaning once the entries of
                        // many jars share one folder.
                        if (e.isDirectory() || n.endsWith("module-info.class") || n.equals("META-INF/MANIFEST.MF")
                                || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")) continue;
                        byte[] b = z.readAllBytes();
                        if (n.startsWith("META-INF/services/")) {
                            // Service files are concatenated across jars, one newline after each,
                            // and written only after all jars are read. That way every jar's
                            // providers stay listed.
                            services.computeIfAbsent(n, k -> new StringBuilder()).append(new String(b, StandardCharsets.UTF_8)).append('\n');
                            continue;
                        }
                        // The content hash tells a differing duplicate from an identical one. The
                        // first copy always stays. Only differing .class entries are reported,
                        // each with both AAR folder names.
                        int h = Arrays.hashCode(b);
                        if (seen.containsKey(n)) {
                            if (seen.get(n) != h && n.endsWith(".class")) clashes.add(n + " (" + from.get(n) + ", " + dir.getFileName() + ")");
                            continue;
                        }
                        seen.put(n, h);
                        from.put(n, dir.getFileName().toString());
                        Path t = out.resolve(n);
                        Files.createDirectories(t.getParent());
                        Files.write(t, b);
                        written.add(n);
                    }
                }
            }
        }
        for (Map.Entry<String, StringBuilder> s : services.entrySet()) {
            Path t = out.resolve(s.getKey());
            Files.createDirectories(t.getParent());
            Files.writeString(t, s.getValue());
            written.add(s.getKey());
        }
        Files.createDirectories(list.getParent());
        // Rewritten on every run, even when empty, so the next run deletes exactly what this one
        // wrote.
        Files.write(list, written);
        if (!clashes.isEmpty()) log("WARNING " + clashes.size() + " classes differ between AARs (first kept), e.g. " + clashes.get(0));
    }

    // ---- 3. res ------------------------------------------------------------------------------

    /** Public android:attr names of the framework-res.apk aapt compiles against. */
    static Set<String> frameworkAttrs(String apk) throws Exception {
        // stderr is merged into stdout, and the output is read to its end before waitFor. This
        // keeps aapt from blocking on a full pipe.
        Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
        Set<String> r = new HashSet<>();
        Pattern pat = Pattern.compile("spec resource 0x\\w+ android:attr/(\\w+): flags=0x40000000");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String l; (l = in.readLine()) != null; ) {
                Matcher m = pat.matcher(l);
                if (m.find()) r.add(m.group(1));
            }
        }
        // An empty result fails the build. Otherwise keep would strip every android: attribute
        // from every res folder.
        if (p.waitFor() != 0 || r.isEmpty()) throw new IllegalStateException("aapt dump resources " + apk + " failed");
        return r;
    }

    /**
     * The lookahead makes -vN match only as a whole qualifier. drawable-v24 gives 24, and
     * values-v21-land gives 21. The definition, item and attr patterns take their leading
     * whitespace too, so a removed element leaves no blank line.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(?=-|$)"),
            MACRO_DEF = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL),
            MACRO_USE = Pattern.compile("@macro/([\\w.]+)"),
            ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)"),
            ANDROID_ATTR_DEF = Pattern.compile("<attr\\s[^>]*?name=\"android:[^\"]+\"[^>]*>"),
            PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)\\s*</dimen>"),
            STYLE_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL),
            STYLEABLE = Pattern.compile("<declare-styleable\\s+name=\"([^\"]+)\"[^>]*>(.*?)</declare-styleable>", Pattern.DOTALL),
            STYLEABLE_ATTR = Pattern.compile("\\s*<attr\\s+name=\"android:(\\w+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL),
            XML_ATTR = Pattern.compile("\\s+android:(\\w+)\\s*=\\s*\"[^\"]*\"");

    /** Rules a-h of BUILD.md section 6, in place, on one res folder. */
    static void rewrite(Path res, Set<String> publicAttrs, Set<String> navNames, Map<String, Set<String>> dropped) throws IOException {
        try (Stream<Path> s = Files.list(res)) {
            // The listing is collected before the loop, so deleting or moving folders does not
            // disturb the iteration.
            for (Path d : s.sorted().collect(Collectors.toList())) {
                String name = d.getFileName().toString();
                Matcher v = VERSION.matcher(name);
                // With frameworkApi 29, layout-v30 is deleted and layout-v29 is kept.
                if (v.find() && Integer.parseInt(v.group(1)) > frameworkApi) { deleteTree(d); count("f: dirs above API " + frameworkApi); continue; }
                if (name.startsWith("navigation")) { // a: aapt v1 has no navigation type; NavInflater reads xml the same way
                    // The qualifiers carry over, so navigation-land becomes xml-land. If a file
                    // with the same name is already there, Files.move throws and the build stops.
                    Path x = res.resolve("xml" + name.substring("navigation".length()));
                    Files.createDirectories(x);
                    for (Path f : files(d)) {
                        navNames.add(f.getFileName().toString().replaceFirst("\\.xml$", ""));
                        Files.move(f, x.resolve(f.getFileName()));
                    }
                    deleteTree(d);
                    count("a: navigation dirs");
                }
            }
        }
        // Listed after the folder changes, so moved navigation files are included and deleted
        // folders are not.
        List<Path> xmls = files(res).stream().filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
        // Definitions are gathered from all values files before any use is replaced, so file order
        // does not matter. Only this res folder's macros are visible here. A later definition with
        // the same name replaces an earlier one.
        Map<String, String> macros = new HashMap<>(); // e: collect and drop <macro> definitions
        for (Path f : xmls) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            String s = read(f);
            Matcher m = MACRO_DEF.matcher(s);
            boolean any = false;
            while (m.find()) { macros.put(m.group(1), m.group(2).trim()); any = true; count("e: macros"); }
            if (any) Files.writeString(f, MACRO_DEF.matcher(s).replaceAll(""));
        }
        for (Path f : xmls) {
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            String s = read(f), o = s;
            s = s.replace("@navigation/", "@xml/"); // a
            // Each pass resolves one level. If A is "@macro/B" and B is "@string/x", pass 1 gives
            // @macro/B and pass 2 gives @string/x. An unknown macro stays as written, and the loop
            // stops after five passes.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) // e (macros may name macros)
                s = MACRO_USE.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            if (values) {
                s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>"); // b
                s = ANDROID_ATTR_DEF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", ""))); // c
                s = PERCENT_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>"); // g
                s = STYLE_ITEM.matcher(s).replaceAll(m -> keep(publicAttrs, m.group(1), m.group(), "h: style items")); // h
                // In each declare-styleable, an android attr that aapt lacks is removed and
                // recorded under the styleable's name, so patchR can add its id back later.
                s = STYLEABLE.matcher(s).replaceAll(m -> Matcher.quoteReplacement(STYLEABLE_ATTR.matcher(m.group()).replaceAll(a -> {
                    if (publicAttrs.contains(a.group(1))) return Matcher.quoteReplacement(a.group());
                    dropped.computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(a.group(1)); // h, put back by i
                    count("h: styleable attrs");
                    return "";
                })));
            } else {
                // Outside values files, an @id reference becomes @+id, so aapt creates any id that
                // is referenced before it is defined.
                s = s.replace("\"@id/", "\"@+id/"); // d
            }
            // Applies to every file, values files included.
            s = XML_ATTR.matcher(s).replaceAll(m -> keep(publicAttrs, m.group(1), m.group(), "h: xml attributes")); // h
            // Only changed files are written back.
            if (!s.equals(o)) { Files.writeString(f, s); count("files changed"); }
        }
    }

    /** R.navigation (rule a) and framework attrs newer than framework-res put back into styleables (rule i). */
    static void patchR(Path rDir, Set<String> navNames, Map<String, Set<String>> dropped, String androidAll) throws Exception {
        Map<String, Integer> ids = new HashMap<>();
        // A null parent means only that jar is searched. Passing false skips static
        // initialisation, and getInt(null) reads the static constant. A name the jar lacks gets no
        // id, so it is not put back.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(androidAll).toUri().toURL()}, null)) {
            Class<?> attr = Class.forName("android.R$attr", false, cl);
            for (Set<String> names : dropped.values())
                for (String n : names)
                    try { ids.put(n, attr.getField(n).getInt(null)); } catch (NoSuchFieldException e) { /* not in android-all either */ }
        }
        Pattern field = Pattern.compile("public static final int (\\w+)\\s*=\\s*(\\w+);");
        for (Path r : files(rDir)) {
            // The leading \s* also removes the whitespace before each block.
            String s = read(r).replaceAll("(?s)\\s*/\\*\\*.*?\\*/", ""); // aapt's javadoc: 3/4 of the size
            if (!navNames.isEmpty()) {
                // The xml class body ends at the first "\n    }", so this relies on aapt's
                // indentation. Each navigation entry copies its xml field, so R.navigation.x
                // equals R.xml.x. The class goes right after the opening of class R, and it is
                // empty when there is no xml class.
                Matcher xml = Pattern.compile("public static final class xml \\{(.*?)\\n    \\}", Pattern.DOTALL).matcher(s);
                StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
                if (xml.find()) {
                    Matcher f = field.matcher(xml.group(1));
                    while (f.find()) if (navNames.contains(f.group(1)))
                        nav.append("        public static final int ").append(f.group(1)).append("=").append(f.group(2)).append(";\n");
                }
                s = s.replaceFirst("public final class R \\{\n", Matcher.quoteReplacement("public final class R {\n" + nav + "    }\n"));
            }
            for (Map.Entry<String, Set<String>> e : dropped.entrySet()) {
                String st = e.getKey();
                Matcher arr = Pattern.compile("public static final int\\[\\] " + Pattern.quote(st) + " = \\{([^}]*)\\};").matcher(s);
                if (!arr.find()) continue;
                // the index fields follow the array, up to the next array or the end of class styleable
                int end = s.indexOf("public static final int[]", arr.end());
                if (end < 0) end = s.indexOf("\n    }", arr.end());
                String tail = s.substring(arr.end(), end);
                List<String> hex = Arrays.stream(arr.group(1).split(",")).map(String::trim).filter(x -> !x.isEmpty()).collect(Collectors.toList());
                List<long[]> entries = new ArrayList<>(); // {id, old index or -1-k for added}
                // Example: ids 5 and 9 at indexes 0 and 1, plus an added attr with id 7 and marker
                // -1. Sorting gives 5, 7, 9. Index 1 becomes 2, marker -1 becomes 1, and index 0
                // stays 0.
                for (int i = 0; i < hex.size(); i++) entries.add(new long[]{Long.decode(hex.get(i)), i});
                List<String> added = new ArrayList<>();
                for (String n : e.getValue()) if (ids.containsKey(n)) { added.add(n); entries.add(new long[]{ids.get(n), -added.size()}); }
                if (added.isEmpty()) continue;
                entries.sort(Comparator.comparingLong(x -> x[0]));
                Map<Long, Integer> newIndex = new HashMap<>();
                for (int i = 0; i < entries.size(); i++) newIndex.put(entries.get(i)[1], i);
                Matcher f = field.matcher(tail);
                StringBuffer t = new StringBuffer();
                while (f.find()) {
                    // Only fields prefixed with the styleable's name are renumbered, through
                    // newIndex. Fields whose value is not an old index pass through unchanged.
                    Integer ni = f.group(1).startsWith(st + "_") ? newIndex.get(Long.parseLong(f.group(2))) : null;
                    f.appendReplacement(t, Matcher.quoteReplacement(ni == null ? f.group() : "public static final int " + f.group(1) + " = " + ni + ";"));
                }
                f.appendTail(t);
                StringBuilder extraFields = new StringBuilder();
                for (int k = 0; k < added.size(); k++)
                    extraFields.append("\n        public static final int ").append(st).append("_android_").append(added.get(k))
                            .append(" = ").append(newIndex.get((long) -(k + 1))).append(";");
                // Rebuilt with the ids in ascending order as eight-digit hex, so array order and
                // field indexes agree.
                String array = "public static final int[] " + st + " = {\n            "
                        + entries.stream().map(x -> String.format("0x%08x", x[0])).collect(Collectors.joining(", ")) + "\n        };";
                // s is spliced, so the next styleable's search runs on the updated text.
                s = s.substring(0, arr.start()) + array + extraFields + t + s.substring(end);
                count("i: styleable attrs put back in R (" + String.join(",", added) + ")");
            }
            Files.writeString(r, s);
        }
    }

    /** Replacement text that keeps a match naming a framework attr aapt knows, and drops (counts) the others. */
    static String keep(Set<String> publicAttrs, String attr, String match, String what) {
        // quoteReplacement keeps any $ or \ in the match literal when the text goes into
        // replaceAll.
        if (publicAttrs.contains(attr)) return Matcher.quoteReplacement(match);
        count(what);
        return "";
    }

    // ---- helpers -----------------------------------------------------------------------------

    static final long START = System.nanoTime();
    /**
     * Each line shows the seconds elapsed since class initialisation.
     */
    static void log(String s) { System.out.printf("[android] %5.1fs %s%n", (System.nanoTime() - START) / 1e9, s); }
    static void count(String k) { counts.merge(k, 1, Integer::sum); }
    static String read(Path p) throws IOException { return new String(Files.readAllBytes(p), StandardCharsets.UTF_8); }
    static String find(String s, String re) { Matcher m = Pattern.compile(re).matcher(s); return m.find() ? m.group(1) : null; }

    static List<Path> files(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        // Sorted, so copy order, first-wins choices and list files stay the same from run to run.
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order deletes each file before its parent folder.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    /** Copies the files of from into to; files already there are kept (first one wins). */
    static void copyTree(Path from, Path to) throws IOException {
        for (Path f : files(from)) {
            Path t = to.resolve(from.relativize(f).toString());
            // A missing from folder copies nothing, because files returns an empty list.
            if (Files.exists(t)) continue;
            Files.createDirectories(t.getParent());
            Files.copy(f, t);
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream z = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                Path t = dir.resolve(e.getName()).normalize();
                // An entry whose normalised path leaves dir, such as one starting with ../, stops
                // the unzip with an IOException.
                if (!t.startsWith(dir)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                // REPLACE_EXISTING lets a repeated entry name overwrite the earlier one.
                Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
