#!/usr/bin/env bash
# Makes the AARs that Maven copied to $AAR_FILES usable without Gradle or an Android SDK:
#  1. unpacks each AAR (classes.jar, libs/, res/, assets/, AndroidManifest.xml) to $AAR_DIR;
#  2. puts the classes of the main AARs into $CLASSES_DIR and of the test-only AARs (those in
#     all/ but not in main/, e.g. androidx.test:monitor) into $TEST_CLASSES_DIR, so that
#     kotlinc, javac and surefire find them on the class path Maven already builds;
#  3. links the app's res/ with every main AAR's res/ using Debian's aapt (v1) against
#     framework-res.apk, writing R.java for the app package and the extra app packages
#     (--extra-packages), and the resource APK Robolectric reads;
#  4. writes each library's R from its own R.txt with the app's ids (tools/lib-r.py), as Android's
#     build does, so that the library R classes stay small.
# Each step is skipped when its outputs are newer than its inputs (warm builds).
set -euo pipefail

: "${MAIN_DIR:?}" "${AAR_FILES:?}" "${AAR_DIR:?}" "${CLASSES_DIR:?}" "${TEST_CLASSES_DIR:?}"
: "${R_DIR:?}" "${RESOURCE_APK:?}" "${EXTRA_APP_PACKAGES:=}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "aar-prepare: $tool is missing (apt-get install -y aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "aar-prepare: $FRAMEWORK_RES is missing (apt-get install -y android-framework-res)" >&2; exit 1; }

# unzip exits 11 when a pattern matches nothing (an AAR without res/, say): not an error here.
unzip_some() {
  local rc=0 out
  out=$(unzip -qq -o "$@" 2>&1) || rc=$?
  if [ "$rc" -ne 0 ] && [ "$rc" -ne 11 ]; then echo "$out" >&2; return "$rc"; fi
}

# AARs made by AGP 3.2+ are written for aapt2; three of its spellings mean the same to aapt (v1)
# but are refused by it, so they are rewritten:
#   <id name="x"/>                                    ->  <item type="id" name="x"/>
#   <attr name="android:x" format="..."/> (in a declare-styleable, a reference to a framework
#   attribute, which aapt2 accepts with a format)     ->  <attr name="android:x"/>
#   "@id/x" in a layout before the "@+id/x" that makes it (aapt resolves in file order)
#                                                     ->  "@+id/x" (makes it or refers to it)
aapt2_to_aapt1() {
  find "$1" \( -path '*/layout*' -o -path '*/menu*' -o -path '*/xml*' \) -name '*.xml' -print0 \
    | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'

  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
    -e 's#<attr( format="[^"]*")?( name="android:[^"]*")( format="[^"]*")?[[:space:]]*/>#<attr\2/>#g'
}

# $1 = AAR file, $2 = where to unpack it, $3 = class output dir
# The marker lives in the class output dir, so wiping target/classes unpacks the classes again.
unpack() {
  local aar=$1 dir=$2 out=$3 jar marker
  marker=$3/META-INF/aar/$(basename "$1").unpacked
  if [ -f "$marker" ] && [ ! "$aar" -nt "$marker" ] && [ -d "$dir" ]; then return 0; fi
  rm -rf "$dir" && mkdir -p "$dir" "$out/META-INF/aar"
  unzip_some "$aar" classes.jar 'libs/*.jar' 'res/*' 'assets/*' AndroidManifest.xml R.txt -d "$dir"
  if [ "${AAPT2_SYNTAX_FIX:-true}" = true ] && [ -d "$dir/res" ]; then aapt2_to_aapt1 "$dir/res"; fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # META-INF/*.kotlin_module must stay: kotlinc finds top-level functions (viewModels()) through it.
    unzip_some "$jar" -x META-INF/MANIFEST.MF -d "$out"
  done
  touch "$marker"
}

mkdir -p "$AAR_DIR/main" "$AAR_DIR/test"
for aar in "$AAR_FILES"/main/*.aar; do
  name=$(basename "$aar" .aar)
  unpack "$aar" "$AAR_DIR/main/$name" "$CLASSES_DIR"
done
for aar in "$AAR_FILES"/all/*.aar; do
  name=$(basename "$aar" .aar)
  if [ -f "$AAR_FILES/main/$name.aar" ]; then continue; fi
  unpack "$aar" "$AAR_DIR/test/$name" "$TEST_CLASSES_DIR"
done

# Two AARs that ship the same class would silently overwrite each other: say so.
dups=$(for jar in "$AAR_DIR"/main/*/classes.jar "$AAR_DIR"/main/*/libs/*.jar; do
         if [ -f "$jar" ]; then unzip -Z1 "$jar"; fi
       done | grep '\.class$' | sort | uniq -d | head -n 20 || true)
if [ -n "$dups" ]; then echo "aar-prepare: WARNING: classes found in more than one AAR:"; echo "$dups"; fi

# 3. aapt (stale AARs left by a version change need `mvn clean`)
if [ -f "$RESOURCE_APK" ] && [ -d "$R_DIR" ] \
   && [ -z "$(find "$MAIN_DIR/res" "$MAIN_DIR/AndroidManifest.xml" "$AAR_DIR/main" -newer "$RESOURCE_APK" -print -quit)" ]; then
  echo "aar-prepare: resources up to date"
  exit 0
fi

res_args=()
for dir in "$AAR_DIR"/main/*/; do
  if [ -d "$dir/res" ]; then res_args+=(-S "${dir%/}/res"); fi
done
app_pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$MAIN_DIR/AndroidManifest.xml" | head -n1)
extra=$EXTRA_APP_PACKAGES

assets=()
if [ -d "$MAIN_DIR/assets" ]; then assets=(-A "$MAIN_DIR/assets"); fi

rm -rf "$R_DIR" && mkdir -p "$R_DIR" "$(dirname "$RESOURCE_APK")"
# The app's res/ comes first and wins; the libraries' res/ are overlays (--auto-add-overlay).
aapt package -f -m --auto-add-overlay \
  -M "$MAIN_DIR/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$MAIN_DIR/res" "${res_args[@]}" \
  "${assets[@]}" \
  --extra-packages "$extra" \
  -J "$R_DIR" \
  --output-text-symbols "$R_DIR" \
  -F "$RESOURCE_APK.tmp"
python3 "$(dirname "$0")/lib-r.py" "$R_DIR/R.txt" "$R_DIR" "$app_pkg" "$AAR_DIR"/main/*/
rm "$R_DIR/R.txt"
mv "$RESOURCE_APK.tmp" "$RESOURCE_APK"
echo "aar-prepare: aapt linked $((${#res_args[@]} / 2)) library res dirs; R for $app_pkg, $extra and the libraries"
