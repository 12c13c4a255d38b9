// Android glue for a plain Maven build. Run by gmavenplus-plugin (goal execute) in generate-sources.
//  1. Resolves the AAR/jar roots listed in ${android.aars} transitively, Gradle-style: a root's version
//     is pinned, every other module gets the highest version requested anywhere in the graph, also by
//     the same-group <dependencyManagement> of androidx POMs (Gradle's constraints, e.g. lifecycle-*).
//     Packaging comes from each POM (so a POM dependency without <type>aar</type> still works), and
//     KMP roots such as androidx.compose.ui:ui reach ui-android through their POM dependencies.
//  2. Unpacks each AAR (classes.jar, libs/*.jar, res/, AndroidManifest.xml) under target/aars and puts
//     every jar on the compile+test classpath as a system-scoped dependency. AARs that Maven itself
//     resolved (e.g. androidx.test:monitor from Robolectric) get their classes.jar added the same way.
//  3. Runs Debian's aapt (v1) on src/main/res + every AAR's res/ (after rewriting the few aapt2-only
//     constructs) into target/android/resources.ap_, the resource apk Robolectric loads, and writes
//     R classes for every library package into target/generated-sources/aapt.
//  4. Merges the libraries' manifest components into target/android/AndroidManifest.xml, which aapt packs.
//  5. Writes com/android/tools/test_config.properties into target/test-classes.
// Not done: manifest placeholders other than ${applicationId}, and
// AAR assets/ (the app's own src/main/assets is packed). Outputs worth a look: target/android/modules.txt, target/android/aapt-command.txt.
import java.util.zip.ZipFile
import org.apache.maven.artifact.versioning.ComparableVersion
import org.apache.maven.model.Dependency
import org.eclipse.aether.RepositorySystem
import org.eclipse.aether.artifact.DefaultArtifact
import org.eclipse.aether.resolution.ArtifactDescriptorRequest
import org.eclipse.aether.resolution.ArtifactRequest
import org.eclipse.aether.resolution.VersionRangeRequest

def props = new Properties(); props.putAll(project.properties); props.putAll(session.userProperties)   // -Dandroid.x=... wins
def base = project.basedir
def target = new File(project.build.directory)
def repoSystem = session.container.lookup(RepositorySystem)
def rss = session.repositorySession
def repos = project.remoteProjectRepositories

def resolve = { String coords -> repoSystem.resolveArtifact(rss, new ArtifactRequest(new DefaultArtifact(coords), repos, null)).artifact.file }
def plain = { org.eclipse.aether.artifact.Artifact art ->   // [1.7.0] -> 1.7.0; other ranges -> highest match
  def dv = art.version
  def m = dv =~ /^\[([^,\]]+)\]$/
  if (m) return m[0][1]
  if (dv ==~ /^[\[(].*/) return repoSystem.resolveVersionRange(rss, new VersionRangeRequest(art, repos, null)).highestVersion.toString()
  dv
}
def descriptorCache = [:]
def pomOf = { String g, String a, String v ->     // [deps: compile+runtime deps, managed: <dependencyManagement>]
  descriptorCache.computeIfAbsent("$g:$a:$v" as String) {
    def res
    try {
      res = repoSystem.readArtifactDescriptor(rss, new ArtifactDescriptorRequest(new DefaultArtifact("$g:$a:pom:$v"), repos, null))
    } catch (org.eclipse.aether.resolution.ArtifactDescriptorException e) {
      // a POM that imports a BOM no registry serves (dotsindicator 5.1.0): read its own <dependencies>
      def pom = new groovy.xml.XmlSlurper().parse(resolve("$g:$a:pom:$v"))
      return [deps   : pom.dependencies.dependency.findAll { it.scope.text() in ['', 'compile', 'runtime'] && it.optional.text() != 'true' && it.version.text() }
                          .collect { [it.groupId.text(), it.artifactId.text(), it.version.text()] },
              managed: []]
    }
    if (res.exceptions) throw new RuntimeException("android: cannot read the POM of $g:$a:$v: ${res.exceptions}")
    [deps   : res.dependencies.findAll { it.scope in ['compile', 'runtime'] && !it.optional }
                 .collect { [it.artifact.groupId, it.artifact.artifactId, plain(it.artifact)] },
     managed: res.managedDependencies.findAll { !(it.artifact.version ==~ /^[\[(].*/) }
                 .collect { [it.artifact.groupId, it.artifact.artifactId, it.artifact.version] }]
  }
}
def packagingOf = { String g, String a, String v ->
  (resolve("$g:$a:pom:$v").text =~ /<packaging>\s*([^<\s]+)\s*<\/packaging>/).with { it ? it[0][1] : 'jar' }
}
def newer = { String x, String y -> y == null || new ComparableVersion(x) > new ComparableVersion(y) }

// ---- 1. resolve: highest version wins (including POM constraints), roots are pinned ---------------
def selected = [:], constraints = [:]
def constrain = { List managed, Closure onRaise ->
  managed.each { mg, ma, mv ->
    def mga = "$mg:$ma" as String
    if (newer(mv, constraints[mga])) { constraints[mga] = mv; onRaise(mg, ma, mv) }
  }
}
def roots = props.getProperty('android.aars', '').trim().split(/\s+/).findAll { it }.collect { it.split(':') as List }
// a BOM among the roots (androidx.compose:compose-bom:2024.12.01) works like Gradle's platform(): its
// versions are constraints, and roots below it may leave the version out (androidx.compose.ui:ui)
roots.findAll { it.size() == 3 && packagingOf(*it) == 'pom' }.each { bom ->
  roots.remove(bom); constrain(pomOf(*bom).managed) { g, a, v -> }
}
roots = roots.collect { it.size() == 3 ? it : it + [constraints["${it[0]}:${it[1]}" as String] ?: { throw new RuntimeException("android: no version for ${it.join(':')}") }()] }
def pinned = roots.collectEntries { [("${it[0]}:${it[1]}" as String): it[2]] }
def unserved = new LinkedHashSet()
def queue = new ArrayDeque(roots)
while (!queue.isEmpty()) {
  def (g, a, v) = queue.poll()
  def ga = "$g:$a" as String
  v = pinned[ga] ?: (newer(constraints[ga] ?: v, v) ? constraints[ga] : v)
  if (!newer(v, selected[ga])) continue
  def pom
  try { pom = pomOf(g, a, v) } catch (Exception e) {
    // a transitive module no registry serves (androidx.work 2.9.0 for ...): left out, said in modules.txt
    if (pinned[ga]) throw e
    log.warn("android: $ga:$v is not served; left out"); unserved << "$ga:$v"; continue
  }
  selected[ga] = v
  // an androidx POM's same-group <dependencyManagement> holds Gradle's constraints (all of lifecycle-* alike)
  constrain(pom.managed.findAll { it[0] == g }) { mg, ma, mv ->
    if (selected["$mg:$ma" as String] && !pinned["$mg:$ma" as String] && newer(mv, selected["$mg:$ma" as String])) queue.add([mg, ma, mv])
  }
  pom.deps.each { queue.add(it) }
}
// keep only modules still reachable through the selected versions
def reachable = new LinkedHashSet()
def walk = new ArrayDeque(roots.collect { "${it[0]}:${it[1]}" as String })
while (!walk.isEmpty()) {
  def ga = walk.poll()
  if (!reachable.add(ga)) continue
  def (g, a) = ga.split(':')
  pomOf(g, a, selected[ga]).deps.each { if (selected["${it[0]}:${it[1]}" as String]) walk.add("${it[0]}:${it[1]}" as String) }
}

// modules Maven already put on the classpath keep Maven's version (kotlin-stdlib, annotation, ...)
def mavenHas = project.artifacts.collectEntries { [("${it.groupId}:${it.artifactId}" as String): it] }
def aarDir = new File(target, 'aars')
def unpack = { File aar, String name ->
  def dir = new File(aarDir, name)
  if (!new File(dir, '.done').exists()) {
    dir.deleteDir(); dir.mkdirs()
    new ZipFile(aar).withCloseable { zip ->
      zip.entries().findAll { !it.directory && (it.name == 'classes.jar' || it.name == 'AndroidManifest.xml' || it.name ==~ /(libs|res)\/.+/) }.each { e ->
        def out = new File(dir, e.name); out.parentFile.mkdirs()
        out.withOutputStream { os -> os << zip.getInputStream(e) }
      }
    }
    new File(dir, '.done').text = ''
  }
  dir
}

def jars = []          // [groupId, artifactId, version, file]
def libraries = []     // unpacked AAR dirs, in graph order
reachable.each { ga ->
  def (g, a) = ga.split(':'); def v = selected[ga]
  if (mavenHas[ga]) {
    if (new ComparableVersion(mavenHas[ga].version) < new ComparableVersion(v))
      log.warn("android: $ga $v wanted by the AARs, Maven resolved ${mavenHas[ga].version}; pin it in <dependencyManagement>")
    return
  }
  def packaging
  try { packaging = packagingOf(g, a, v) } catch (Exception e) {
    log.warn("android: $ga:$v is not served; left out"); unserved << "$ga:$v"; return
  }
  if (packaging == 'pom') return
  if (packaging == 'aar') libraries << unpack(resolve("$g:$a:aar:$v"), "$g-$a-$v")
  else jars << [g, a, v, resolve("$g:$a:jar:$v")]
}
// AARs that Maven resolved itself (never on a classpath): androidx.test:monitor from Robolectric, ...
project.artifacts.findAll { it.type == 'aar' }.each { libraries << unpack(it.file, "${it.groupId}-${it.artifactId}-${it.version}") }

libraries.each { dir ->
  if (new File(dir, 'classes.jar').exists()) jars << ['aar', dir.name, '0', new File(dir, 'classes.jar')]
  new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { jars << ['aar', "${dir.name}-${it.name}", '0', it] }
}
jars.each { g, a, v, f ->
  project.dependencies.add(new Dependency(groupId: g, artifactId: a, version: v, type: 'jar', scope: 'system', systemPath: f.absolutePath))
}
project.setResolvedArtifacts(null)    // make the next mojos re-resolve with the system-scoped jars
project.setDependencyArtifacts(null)
log.info("android: ${reachable.size()} modules, ${libraries.size()} AARs, ${jars.size()} jars added to the classpath")
new File(target, 'android').mkdirs()
new File(target, 'android/modules.txt').text = reachable.collect { "$it:${selected[it]}" + (mavenHas[it] ? " (maven: ${mavenHas[it].version})" : '') }.join('\n') + '\n'
if (unserved) new File(target, 'android/modules.txt') << unserved.collect { "$it (not served: left out)" }.join('\n') + '\n'

// ---- 3. aapt ------------------------------------------------------------------------------------
def manifest = new File(base, props.getProperty('android.manifest', 'src/main/AndroidManifest.xml'))
def appRes = new File(base, props.getProperty('android.res', 'src/main/res'))
// AARs are built for aapt2: rewrite the few aapt2-only constructs so that aapt (v1) accepts them
def frameworkApi = props.getProperty('android.frameworkApi', '29') as int
def frameworkRes = props.getProperty('android.frameworkRes', '/usr/share/android-framework-res/framework-res.apk')
def aapt = props.getProperty('android.aapt', 'aapt')
if (!new File(frameworkRes).isFile() || !System.getenv('PATH').split(':').any { new File(it, aapt).canExecute() } && !new File(aapt).canExecute())
  throw new RuntimeException("android: needs Debian's aapt and $frameworkRes: apt-get install aapt android-framework-res")
def frameworkAttrs = [aapt, 'dump', 'resources', frameworkRes].execute().text
    .findAll(/android:attr\/([A-Za-z0-9_]+)/) { all, n -> n } as Set
libraries.each { lib ->
  def res = new File(lib, 'res')
  if (!res.isDirectory() || new File(lib, '.fixed').exists()) return
  // framework-res.apk is API 29: drop library resources for newer API levels (lStar, system_* colors...)
  res.listFiles().findAll { d -> d.name.split('-').any { q -> q ==~ /v\d+/ && (q.substring(1) as int) > frameworkApi } }*.deleteDir()
  def xmls = []
  res.eachFileRecurse(groovy.io.FileType.FILES) { if (it.name.endsWith('.xml')) xmls << it }
  def macros = [:]   // <macro> (aapt2 only): inline the value wherever @macro/name is used
  xmls.findAll { it.parentFile.name.startsWith('values') }.each { f ->
    f.text.findAll(/(?s)<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/) { all, n, val -> macros[n] = val.trim() }
  }
  xmls.each { f ->
    def s = f.text, t = s
    if (f.parentFile.name.startsWith('values')) {
      t = t.replaceAll(/<id\s+name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')      // <id name=.../> shorthand
      t = t.replaceAll(/(?s)<macro\s+name="[^"]+"\s*>.*?<\/macro>/, '')
      t = t.replaceAll(/<dimen\s+name="([^"]+)"\s*>([^<]*%)<\/dimen>/, '<item name="$1" type="dimen" format="fraction">$2</item>')
      // format= on an android: attr inside declare-styleable counts as a redefinition for aapt
      t = t.replaceAll(/<attr\b[^>]*name="android:[^"]*"[^>]*>/) { tag -> tag.replaceAll(/\s+format="[^"]*"/, '') }
      // a styleable entry for a framework attr newer than framework-res (android:lStar): keep the
      // R.styleable.X_android_lStar field the library code reads, backed by a local attr android_lStar
      t = t.replaceAll(/<attr\s+name="android:([A-Za-z0-9_]+)"\s*\/>/) { all, n ->
        n in frameworkAttrs ? all : "<attr name=\"android_$n\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>" }
    }
    t = t.replaceAll(/@macro\/([A-Za-z0-9_.]+)/) { all, n -> macros[n] ?: all }
    if (t != s) f.text = t
  }
  new File(lib, '.fixed').text = ''
}

// aapt (v1) cannot resolve an @id/x that is declared by a later @+id/x: declare every @+id up front
def idsRes = new File(target, 'android/ids-res/values')
idsRes.mkdirs()
def ids = new TreeSet()
([appRes] + libraries.collect { new File(it, 'res') }).findAll { it.isDirectory() }.each { r ->
  r.eachFileRecurse(groovy.io.FileType.FILES) { f -> if (f.name.endsWith('.xml')) f.text.findAll(/@\+id\/([A-Za-z0-9_.]+)/) { all, n -> ids << n } }
}
new File(idsRes, 'ids.xml').text = '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ids.collect { "  <item type=\"id\" name=\"$it\"/>\n" }.join('') + '</resources>\n'

def pkgOf = { File m -> (m.text =~ /package\s*=\s*"([^"]+)"/).with { it ? it[0][1] : null } }
def appPackage = pkgOf(manifest)
// ---- 4. the merged manifest, as the Android build makes it --------------------------------------------
// The libraries' <application> components (FirebaseInitProvider, ComponentDiscoveryService with each
// library's registrars, ...) join the app's; a component named twice is one, with the children of both.
// aapt packs it (Robolectric reads the packed one); android: attributes newer than framework-res go.
def parser = { File f -> new groovy.xml.XmlParser(false, false).parse(f) }
def merged = parser(manifest)
def mergedApp = merged.application[0]
def named = { node -> node.attribute('android:name') }
def stripTools = { node -> node.depthFirst().findAll { it instanceof groovy.util.Node }.each { n ->
  n.attributes().keySet().findAll { it.toString().startsWith('tools:') }.toList().each { n.attributes().remove(it) } } }
libraries.collect { new File(it, 'AndroidManifest.xml') }.findAll { it.isFile() }.each { lm ->
  parser(lm).application.each { libApp ->
    libApp.children().findAll { it instanceof groovy.util.Node && it.attribute('tools:node') != 'remove' }.each { c ->
      def same = mergedApp.children().find { it instanceof groovy.util.Node && it.name() == c.name() && named(it) && named(it) == named(c) }
      if (same == null) mergedApp.append(c)
      else c.children().findAll { it instanceof groovy.util.Node }.each { cc ->
        if (!same.children().any { it instanceof groovy.util.Node && it.name() == cc.name() && named(it) == named(cc) }) same.append(cc) }
    }
  }
}
stripTools(merged)
merged.depthFirst().findAll { it instanceof groovy.util.Node }.each { n ->
  n.attributes().keySet().findAll { it.toString().startsWith('android:') && !(it.toString().substring(8) in frameworkAttrs) }.toList().each { n.attributes().remove(it) } }
def mergedManifest = new File(target, 'android/AndroidManifest.xml')
def sw = new StringWriter(); new groovy.xml.XmlNodePrinter(new PrintWriter(sw)).print(merged)
mergedManifest.text = '<?xml version="1.0" encoding="utf-8"?>\n' + sw.toString().replace('${applicationId}', appPackage)

def gen = new File(target, 'generated-sources/aapt')
def apk = new File(target, 'android/resources.ap_')
def resLibs = libraries.findAll { new File(it, 'res').isDirectory() }
gen.deleteDir(); gen.mkdirs()
def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', mergedManifest.path, '-I', frameworkRes, '-J', gen.path, '-F', apk.path,
           '-S', appRes.path, '-S', idsRes.parentFile.path] + resLibs.collectMany { ['-S', new File(it, 'res').path] }
def appAssets = new File(base, props.getProperty('android.assets', 'src/main/assets'))
if (appAssets.isDirectory()) cmd += ['-A', appAssets.path]     // the app's assets/ (fonts loaded by createFromAsset)
new File(target, 'android/aapt-command.txt').text = cmd.join(' ') + '\n'
def proc = cmd.execute()
def out = new StringBuilder(); proc.consumeProcessOutput(out, out)
if (proc.waitFor() != 0) { log.error(out.toString()); throw new RuntimeException("aapt failed (command in target/android/aapt-command.txt)") }
if (out) log.info(out.toString())
// R classes. All resources share one table, so every library's R has the same fields as the app's.
// aapt --extra-packages would write a full 2.5 MB R.java per library package (~60 here: +13 s in aapt,
// +45 s in javac); instead keep aapt's one R as aapt_r.R (comments dropped, inner classes not final)
// and give each library package an empty subclass: androidx.appcompat.R$attr.colorPrimary then
// resolves (JVM field resolution walks superclasses) to the inherited field.
def appR = new File(gen, appPackage.replace('.', '/') + '/R.java')
def full = appR.text.replaceAll(/(?s)\/\*.*?\*\//, '').replaceAll(/(?m)^\s*\n/, '')
def kinds = full.findAll(/public static final class (\w+)/) { all, k -> k }
new File(gen, 'aapt_r').mkdirs()
new File(gen, 'aapt_r/R.java').text = full.replaceFirst(/package [\w.]+;/, 'package aapt_r;')
    .replace('public final class R', 'public class R').replace('public static final class', 'public static class')
def libPackages = libraries.collect { pkgOf(new File(it, 'AndroidManifest.xml')) }.findAll { it && it != appPackage }.unique()
// the app's own R.java is hand-written in src/main/java with fixed ids (pinned by res/values/public.xml);
// with -Dandroid.generateAppR=true (and no hand-written R) it is generated like a library's: same ids,
// plus a field for every library resource
if (props.getProperty('android.generateAppR', 'false') == 'true') libPackages << appPackage
appR.delete()
libPackages.each { pkg ->
  def f = new File(gen, pkg.replace('.', '/') + '/R.java'); f.parentFile.mkdirs()
  f.text = "package $pkg;\n\npublic final class R {\n" + kinds.collect { "  public static final class $it extends aapt_r.R.$it {}\n" }.join('') + "}\n"
}
project.addCompileSourceRoot(gen.path)

// ---- 5. Robolectric's build-system API file -------------------------------------------------------
def cfg = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
cfg.parentFile.mkdirs()
cfg.text = "android_resource_apk=${apk.absolutePath}\nandroid_merged_manifest=${mergedManifest.absolutePath}\nandroid_custom_package=${appPackage}\n"
