#!/usr/bin/env python3
"""Android steps of the Maven build, which has no Android plugin.

  unpack <build-dir>       unzip the AARs that dependency:copy-dependencies put in <build-dir>/aar-files:
                           their classes go to <build-dir>/classes, their res to <build-dir>/aar-res
                           (rewritten for aapt v1); test AARs (aar-test-files) go to <build-dir>/test-classes.
  aapt <build-dir> <base>  link the app's res with the libraries' res, write the app's R and each library's R
                           under <build-dir>/generated-sources/r, and Robolectric's test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGE = "org.quavivik.barcontrol"


def extract_jar(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for n in z.namelist():
            if n.endswith("/") or (n.startswith("META-INF/") and not n.endswith(".kotlin_module")):
                continue
            z.extract(n, dest)


def unpack_dir(files, aar_dir, classes, res_dir):
    if not os.path.isdir(files):
        return
    for f in sorted(os.listdir(files)):
        if not f.endswith(".aar"):
            continue
        name = f[:-4]
        out = os.path.join(aar_dir, name)
        stamp = os.path.join(out, ".unpacked")
        if os.path.exists(stamp):
            continue
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(os.path.join(files, f)) as z:
            z.extractall(out)
        os.makedirs(classes, exist_ok=True)
        jars = [os.path.join(out, "classes.jar")]
        libs = os.path.join(out, "libs")
        if os.path.isdir(libs):
            jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
        for jar in jars:
            if os.path.exists(jar):
                extract_jar(jar, classes)
        res = os.path.join(out, "res")
        if res_dir and os.path.isdir(res) and os.listdir(res):
            rewrite_res(res, os.path.join(res_dir, name))
        open(stamp, "w").close()


MACRO = re.compile(r'<macro name="([^"]+)">([^<]*)</macro>')


def rewrite_res(src, dest):
    """Copies a library's res and rewrites the aapt2-only syntax that aapt v1 rejects."""
    shutil.rmtree(dest, ignore_errors=True)
    shutil.copytree(src, dest)
    macros = {}
    for root, _, names in os.walk(dest):
        for n in names:
            if n.endswith(".xml") and os.path.basename(root).startswith("values"):
                for m in MACRO.finditer(open(os.path.join(root, n), encoding="utf-8").read()):
                    macros[m.group(1)] = m.group(2).strip()

    def expand(value, depth=0):
        while depth < 10 and value.startswith("@macro/"):
            value, depth = macros.get(value[7:], value), depth + 1
        return value

    for root, _, names in os.walk(dest):
        values = os.path.basename(root).startswith("values")
        for n in names:
            if not n.endswith(".xml"):
                continue
            path = os.path.join(root, n)
            text = open(path, encoding="utf-8").read()
            new = re.sub(r"@macro/[A-Za-z0-9_.]+", lambda m: expand(m.group(0)), text)
            if values:
                new = MACRO.sub("", new)
                new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
                new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                             r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
                new = re.sub(r"<declare-styleable[^>]*>.*?</declare-styleable>", dedupe_styleable, new,
                             flags=re.S)
            else:
                new = re.sub(r'"@id/', '"@+id/', new)
            if new != text:
                open(path, "w", encoding="utf-8").write(new)


def dedupe_styleable(m):
    seen, out = set(), []
    for part in re.split(r"(<attr\b[^>]*?(?:/>|>.*?</attr>))", m.group(0), flags=re.S):
        a = re.match(r'<attr\b[^>]*name="([^"]+)"', part)
        if a:
            if a.group(1) in seen:
                continue
            seen.add(a.group(1))
            if a.group(1).startswith("android:"):
                part = re.sub(r'\s+format="[^"]*"', "", part)
        out.append(part)
    return "".join(out)


def unpack(build):
    unpack_dir(os.path.join(build, "aar-files"), os.path.join(build, "aar"), os.path.join(build, "classes"),
               os.path.join(build, "aar-res"))
    unpack_dir(os.path.join(build, "aar-test-files"), os.path.join(build, "aar"),
               os.path.join(build, "test-classes"), None)


def aapt(build, base):
    res_root = os.path.join(build, "aar-res")
    libs = sorted(os.listdir(res_root)) if os.path.isdir(res_root) else []
    libs.sort(key=lambda n: not n.startswith("material-"))
    gen = os.path.join(build, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
           "-I", os.path.join(build, "aapt", "aapt-android.jar"),
           "-m", "-J", gen, "--output-text-symbols", build, "-F", os.path.join(build, "resources.ap_"),
           "-S", os.path.join(base, "src/main/res")]
    for lib in libs:
        cmd += ["-S", os.path.join(res_root, lib)]
    assets = os.path.join(base, "src/main/assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    subprocess.run(cmd, check=True)
    app = {}
    for line in open(os.path.join(build, "R.txt")):
        jtype, rtype, name, value = line.rstrip("\n").split(" ", 3)
        app[(rtype, name)] = (jtype, value)
    done = {APP_PACKAGE}
    for lib in sorted(os.listdir(os.path.join(build, "aar"))):
        rtxt = os.path.join(build, "aar", lib, "R.txt")
        manifest = os.path.join(build, "aar", lib, "AndroidManifest.xml")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0 or not os.path.exists(manifest):
            continue
        pkg = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        if not pkg or pkg.group(1) in done:
            continue
        done.add(pkg.group(1))
        write_library_r(gen, pkg.group(1), rtxt, app)
    write_test_config(build, base)


def write_library_r(gen, pkg, rtxt, app):
    types = {}
    for line in open(rtxt):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) < 3 or (parts[1], parts[2]) not in app:
            continue
        jtype, value = app[(parts[1], parts[2])]
        types.setdefault(parts[1], []).append((jtype, parts[2], value))
    lines = ["package %s;" % pkg, "", "public final class R {"]
    for rtype in sorted(types):
        lines.append("  public static final class %s {" % rtype)
        for jtype, name, value in types[rtype]:
            lines.append("    public static %s %s = %s;" % (jtype, name, value))
        lines.append("  }")
    lines.append("}")
    path = os.path.join(gen, *pkg.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("\n".join(lines) + "\n")


def write_test_config(build, base):
    assets = os.path.join(base, "src/main/assets")
    if not os.path.isdir(assets):
        assets = os.path.join(build, "assets")
        os.makedirs(assets, exist_ok=True)
    path = os.path.join(build, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, "w").write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_merged_assets=%s\n"
                          "android_custom_package=%s\n" % (os.path.join(base, "src/main/AndroidManifest.xml"),
                                                           os.path.join(build, "resources.ap_"), assets,
                                                           APP_PACKAGE))


if __name__ == "__main__":
    if sys.argv[1] == "unpack":
        unpack(sys.argv[2])
    else:
        aapt(sys.argv[2], sys.argv[3])
