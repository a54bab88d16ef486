// Runs at the start of every Maven build (gmavenplus, phase initialize).
// 1. Links the sources that compile into one tree.
// 2. Unpacks each AAR dependency and puts its classes.jar on the compile and test class paths.
// 3. Packages the app's resources with the libraries' resources using Debian's aapt2, compiles the
//    libraries' R classes into the output directory, and tells Robolectric where the packaged
//    resources and the manifest are (com/android/tools/test_config.properties).
import org.apache.maven.artifact.handler.DefaultArtifactHandler

import javax.tools.ToolProvider
import java.util.zip.ZipFile

def base = project.basedir
def out = new File(project.build.directory)
def aarRoot = new File(out, 'aars')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true

// Debian's aapt (API 29) can't read some library resources as they come; these edits make it.
def fixResources = { File res ->
    res.eachDir { dir ->
        if (dir.name =~ /-v(3[1-9])\b/) { dir.deleteDir(); return }
        dir.eachFileMatch(~/.*\.xml/) { f ->
            def text = f.getText('UTF-8')
            def fixed = text
            if (dir.name.startsWith('values')) {
                fixed = fixed.replaceAll(/<attr format="[^"]*" (name="android:[^"]*")/, '<attr $1')
                fixed = fixed.replaceAll(/(<attr name="android:[^"]*") format="[^"]*"/, '$1')
                fixed = fixed.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                fixed = fixed.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/,
                        '<item name="$1" type="dimen" format="fraction">$2</item>')
            } else if (dir.name.startsWith('layout')) {
                fixed = fixed.replace('"@id/', '"@+id/')
            }
            if (fixed != text) f.write(fixed, 'UTF-8')
        }
    }
}

def libraryRes = []
def libraryPackages = new LinkedHashSet<String>()
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aarRoot, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        dir.mkdirs()
        new ZipFile(a.file).withCloseable { zip ->
            zip.entries().findAll { !it.directory }.each { e ->
                def target = new File(dir, e.name)
                target.parentFile.mkdirs()
                target.withOutputStream { os -> os << zip.getInputStream(e) }
            }
        }
        def res = new File(dir, 'res')
        if (res.isDirectory()) fixResources(res)
    }
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) {
        a.file = classes
        a.artifactHandler = jarHandler
    }
    def res = new File(dir, 'res')
    def manifest = new File(dir, 'AndroidManifest.xml')
    if (res.isDirectory() && res.list().length > 0 && a.scope != 'test') {
        libraryRes << res
        libraryPackages << (manifest.text =~ /package="([^"]+)"/)[0][1]
    }
}

// Sources: src/main/java and stubs/ (but stubs/host, the Robolectric host's stand-ins, which build with the
// tests), less the files that build/excluded-sources.txt lists (a path
// or a folder per line) until they compile.
def excluded = new File(base, 'build/excluded-sources.txt')
def excludes = excluded.exists() ? excluded.readLines()*.trim().findAll { it && !it.startsWith('#') } : []
def srcTree = new File(out, 'src-main')
srcTree.deleteDir()
def roots = [new File(base, 'src/main/java')]
new File(base, 'stubs').eachDir { if (it.name != 'host') roots << it }
roots.findAll { it.isDirectory() }.each { root ->
    root.eachFileRecurse { f ->
        def rel = base.toPath().relativize(f.toPath()).toString()
        if (!(f.name ==~ /.*\.(kt|java)/) || excludes.any { rel == it || rel.startsWith(it + '/') }) return
        // Linked by package path, as Kotlin finds Java classes under a source root
        def link = new File(srcTree, root.toPath().relativize(f.toPath()).toString())
        link.parentFile.mkdirs()
        java.nio.file.Files.createSymbolicLink(link.toPath(), f.toPath())
    }
}

// Resources: package them when the manifest or anything under res/ changed since the last run. aapt2 (of
// Debian's aapt package) links them: aapt (v1) needs attr as the first resource type, and R.java's ids put
// anim first.
def manifest = new File(base, 'src/main/AndroidManifest.xml')
def appRes = new File(base, 'src/main/res')
def apk = new File(out, 'resources.ap_')
def classesDir = new File(project.build.outputDirectory)
def inputs = [manifest, new File(base, 'build/prepare.groovy')]
if (appRes.isDirectory()) appRes.eachFileRecurse { inputs << it }
def newest = inputs.findAll { it.exists() }.collect { it.lastModified() }.max() ?: 0L
def run = { List cmd ->
    def proc = cmd.execute()
    def err = new StringBuffer()
    proc.consumeProcessErrorStream(err)
    proc.inputStream.text
    if (proc.waitFor() != 0) throw new IllegalStateException("${cmd[0]} ${cmd[1]} failed:\n" + err)
}
if (!apk.exists() || apk.lastModified() < newest || !new File(classesDir, 'androidx/appcompat/R.class').exists()) {
    def compiled = libraryRes.collect { res ->
        def zip = new File(res.parentFile, 'res.zip')
        if (!zip.exists()) run(['aapt2', 'compile', '--dir', res.path, '-o', zip.path])
        zip
    }
    if (appRes.isDirectory()) {
        def zip = new File(out, 'app-res.zip')
        zip.delete()
        run(['aapt2', 'compile', '--dir', appRes.path, '-o', zip.path])
        compiled << zip
    }
    def rDir = new File(out, 'generated-r')
    rDir.deleteDir()
    rDir.mkdirs()
    // Overlays: a later one wins, so the app's own resources come last.
    def cmd = ['aapt2', 'link', '--auto-add-overlay', '--manifest', manifest.path,
               '-I', '/usr/share/android-framework-res/framework-res.apk',
               '--extra-packages', libraryPackages.join(':'),
               '--java', rDir.path, '-o', apk.path]
    compiled.each { cmd += ['-R', it.path] }
    run(cmd)
    // The app keeps its own R (src/main/java/com/rallatix/R.java); only the libraries' R are compiled here.
    new File(rDir, 'com/rallatix/R.java').delete()
    def sources = []
    rDir.eachFileRecurse { if (it.name == 'R.java') sources << it.path }
    classesDir.mkdirs()
    def javac = ToolProvider.systemJavaCompiler
    if (javac.run(null, null, null, (['-nowarn', '-d', classesDir.path] + sources) as String[]) != 0) {
        throw new IllegalStateException('compiling the libraries\' R classes failed')
    }
}

// Robolectric reads the packaged resources and the manifest from this file on the test class path.
def config = new File(project.build.testOutputDirectory, 'com/android/tools/test_config.properties')
config.parentFile.mkdirs()
config.text = "android_merged_manifest=${manifest.path}\n" +
        "android_resource_apk=${apk.path}\n" +
        "android_custom_package=com.rallatix\n"
