#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
#   - written the ordered AAR file lists (build-classpath, includeTypes=aar) to target/aar/{main,test}.txt
#   - copied the Jetifier jars to target/jetifier-lib/
# It
#  1. jetifies AARs that were built against the old support library (android.support.* ->
#     androidx.*), like AGP's android.enableJetifier=true;
#  2. unzips every AAR; its classes.jar (+ libs/*.jar) goes into target/classes (test-only AARs
#     such as androidx.test:monitor into target/test-classes) so kotlinc, javac and surefire see it;
#  3. builds assets/nurse_tiku.sqlite from src/main/sql and runs aapt (v1) once over the app's res + every AAR's res: the app's R.java (+ R.txt) and the
#     binary resources apk (manifest + resources.arsc + res + assets) that Robolectric loads;
#  4. writes each library's R.java (symbols from its R.txt, ids from the app's R.txt).
set -euo pipefail
BASEDIR=$1          # ${project.basedir}
OUT=$2              # ${project.build.directory}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

AAR=$OUT/aar
rm -rf "$AAR/x" "$AAR/jetified"
mkdir -p "$AAR/x" "$AAR/jetified" "$OUT/classes" "$OUT/test-classes"

split() { tr ':' '\n' < "$1" | sed '/^$/d'; }     # build-classpath output is ':'-separated
mapfile -t MAIN < <(split "$AAR/main.txt")
mapfile -t ALL  < <(split "$AAR/test.txt")

# ---- 1. unzip, jetify where needed --------------------------------------------------------------
dir_of() { echo "$AAR/x/$(basename "$1" .aar)"; }
JET_ARGS=()
for aar in "${ALL[@]}"; do
  dir=$(dir_of "$aar")
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  case "$aar" in */androidx/*) continue ;; esac          # androidx itself is never jetified
  if { [ -f "$dir/classes.jar" ] && grep -a -q 'android/support/' < <(unzip -p "$dir/classes.jar" '*.class'); } \
     || grep -r -q 'android\.support\.' "$dir/AndroidManifest.xml" $( [ -d "$dir/res" ] && echo "$dir/res" ); then
    JET_ARGS+=("$aar" "$AAR/jetified/$(basename "$aar")")
  fi
done
if [ ${#JET_ARGS[@]} -gt 0 ]; then
  java -cp "$OUT/jetifier-lib/*" "$BASEDIR/build-tools/Jetify.java" "${JET_ARGS[@]}"
  for ((i = 0; i < ${#JET_ARGS[@]}; i += 2)); do
    dir=$(dir_of "${JET_ARGS[i]}")
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "${JET_ARGS[i+1]}" -d "$dir"
  done
fi

# ---- 2. classes to the class path, res fix-ups ---------------------------------------------------
RES_ARGS=()
for aar in "${ALL[@]}"; do
  dir=$(dir_of "$aar")
  dest=$OUT/test-classes
  for m in "${MAIN[@]}"; do [ "$m" = "$aar" ] && dest=$OUT/classes && break; done
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$dest"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 does not know some aapt2-era spellings found in AAR res files:
    #  <id name="x"/>  (-> <item type="id" name="x"/>)  and
    #  <attr name="android:foo" format="..."/> inside a styleable (format dropped).
    find "$dir/res" -path '*/values*/*.xml' -exec sed -E -i \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' {} +
    # aapt2 accepts forward references to ids (@id/x before @+id/x); aapt v1 needs @+id.
    find "$dir/res" -name '*.xml' -not -path '*/values*/*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$dir/res")
  fi
done

rm -rf "$OUT"/{classes,test-classes}/{META-INF/MANIFEST.MF,module-info.class,META-INF/versions}

# ---- 3. aapt -----------------------------------------------------------------------------------
# The question bank asset is built from its SQL.
command -v sqlite3 >/dev/null || { echo "sqlite3 missing: apt-get install -y sqlite3" >&2; exit 1; }
rm -rf "$OUT/assets"; mkdir -p "$OUT/assets"
sqlite3 "$OUT/assets/nurse_tiku.sqlite" < "$BASEDIR/src/main/sql/nurse_tiku.sql"
ASSETS=(-A "$OUT/assets")
GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN"
# First -S wins: the app's res, then the AARs in Maven's resolution order.
# No --non-constant-id: the app's R fields are constants, so `switch (id) { case R.id.x: }` compiles.
aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${RES_ARGS[@]}" \
  "${ASSETS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --output-text-symbols "$AAR" \
  -F "$OUT/resources.ap_"

# ---- 4. library R classes ----------------------------------------------------------------------
# As AGP does: each library's R holds only the symbols listed in its AAR's R.txt, with the ids of
# the app's (final) table. (aapt --extra-packages would instead write the full 6,500-field R into
# every one of the 50 packages: 160 MB of source and +20 s of javac.)
NLIB=0
for aar in "${ALL[@]}"; do
  dir=$(dir_of "$aar")
  [ -s "$dir/R.txt" ] || continue
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] || continue
  mkdir -p "$GEN/${pkg//.//}"
  awk -v pkg="$pkg" '
    function field(l,   a, v) {
      split(l, a, " "); v = l; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      return "    public static final " a[1] " " a[3] " = " v ";\n"
    }
    NR == FNR { app[$2 " " $3] = $0; next }
    { k = $2 " " $3
      if (k in done) next; done[k] = 1
      if (!(k in app)) next       # symbol of another version of a dependency: AGP drops it too
      if (!($2 in body)) order[++n] = $2
      body[$2] = body[$2] field(app[k]) }
    END {
      print "/* generated by build-tools/android-res.sh from the AAR R.txt */"
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) print "  public static final class " order[i] " {\n" body[order[i]] "  }"
      print "}" }' "$AAR/R.txt" "$dir/R.txt" > "$GEN/${pkg//.//}/R.java"
  NLIB=$((NLIB + 1))
done
echo "android-res.sh: ${#ALL[@]} AARs ($(( ${#JET_ARGS[@]} / 2 )) jetified), $(( ${#RES_ARGS[@]} / 2 )) res dirs, library R classes: $NLIB -> $OUT/resources.ap_"
