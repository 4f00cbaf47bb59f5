#!/usr/bin/env bash
# The Android resource step of the Maven build (there is no Android SDK or Gradle here).
# 1. Unpacks each AAR: classes.jar (and libs/*.jar) onto the class path, res/ and assets/ for aapt.
# 2. Rewrites what Debian's aapt v1 cannot read in those copies and in a copy of src/main/res.
# 3. Runs aapt once over the app's res and every library's res, making R for the app's packages.
# 4. Writes each library's own R (only the names in its R.txt, with the final ids).
# 5. Writes Robolectric's test_config.properties, so Robolectric loads the compiled resources.
# Usage: android-res.sh <basedir> <targetdir> <framework-res.apk> <extra:packages> <minSdk> <targetSdk>
set -euo pipefail
base=$1 target=$2 framework=$3 extra=$4 minsdk=$5 targetsdk=$6
manifest=$base/src/main/AndroidManifest.xml
gen=$target/generated-sources/aapt
stamp=$target/android-res.stamp

read_list() { tr ':' '\n' <"$1" | sed '/^$/d'; echo; }
inputs() {
  cat "$target/aar-main.txt" "$target/aar-test.txt" "$0" "$manifest"
  echo "$*"
  { find "$base/src/main/res" "$base/src/main/assets" -type f 2>/dev/null || true; } | sort | xargs -r md5sum
}
sum=$(inputs "$@" | md5sum | cut -d' ' -f1)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$sum" ] && [ -f "$target/resources.ap_" ]; then
  echo "android-res: unchanged"; exit 0
fi

rm -rf "$target/aar" "$target/app-res" "$gen" "$target/merged-assets"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$gen" "$target/merged-assets"

unpack_classes() { # $1 = aar, $2 = class folder
  local tmp; tmp=$(mktemp -d)
  unzip -q -o "$1" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2" 2>/dev/null || true
  done
  rm -rf "$tmp" "$2/META-INF/MANIFEST.MF" "$2"/META-INF/*.SF "$2"/META-INF/*.RSA "$2"/META-INF/*.DSA "$2/module-info.class"
}

fix_xml() { # aapt v1 fix-ups, in place, on a res folder
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name=}{<item type="id" name=}g;
    s{(<declare-styleable.*?</declare-styleable>)}{ my $b=$1; $b =~ s{(<attr\b[^>]*>)}{ my $t=$1; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t }ge; $b }gse;'
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

n=0; sflags=(); libpkgs=()
while IFS= read -r aar; do
  [ -n "$aar" ] || continue
  n=$((n+1)); name=$(printf '%03d-%s' "$n" "$(basename "$aar" .aar)"); dir=$target/aar/$name
  mkdir -p "$dir"
  unpack_classes "$aar" "$target/classes"
  unzip -q -o "$aar" 'res/*' 'assets/*' 'R.txt' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$dir/AndroidManifest.xml" 2>/dev/null || true)
  echo "$pkg" >"$dir/package"
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/merged-assets/"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    fix_xml "$dir/res"; sflags+=(-S "$dir/res")
    [ -n "$pkg" ] && libpkgs+=("$pkg")
  fi
done < <(read_list "$target/aar-main.txt")
while IFS= read -r aar; do
  [ -n "$aar" ] && unpack_classes "$aar" "$target/test-classes"
done < <(read_list "$target/aar-test.txt")

cp -r "$base/src/main/res" "$target/app-res"
fix_xml "$target/app-res"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$target/merged-assets/"

# Library packages with res/ but no R.txt get a full R from aapt; the others get their own R below.
extras=$extra
for d in "$target"/aar/*/; do
  pkg=$(cat "$d/package"); [ -n "$pkg" ] && [ -d "$d/res" ] && [ ! -f "$d/R.txt" ] && extras="$extras:$pkg"
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -S "$target/app-res" "${sflags[@]}" -A "$target/merged-assets" \
  -I "$framework" -J "$gen" --extra-packages "$extras" --output-text-symbols "$target" \
  --min-sdk-version "$minsdk" --target-sdk-version "$targetsdk" -F "$target/resources.ap_"

# Each library's R: the names in its own R.txt, with the ids of the merged table (AGP's scheme).
for d in "$target"/aar/*/; do
  pkg=$(cat "$d/package"); [ -n "$pkg" ] && [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] || continue
  case ":$extras:" in *":$pkg:"*) continue;; esac
  out=$gen/${pkg//.//}/R.java; mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR==NR { if ($1=="int[]") { v=""; for (i=4;i<=NF;i++) v=v $i " "; arr[$2"."$3]=v } else val[$2"."$3]=$4; next }
    { key=$2"."$3; if (!(key in val) && !(key in arr)) next; t[$2]=t[$2] "    public static " ($1=="int[]" ? "final int[] " $3 " = " arr[key] ";" : "final int " $3 " = " val[key] ";") "\n" }
    END { printf "package %s;\n\npublic final class R {\n", pkg;
          for (k in t) printf "  public static final class %s {\n%s  }\n", k, t[k]; print "}" }
  ' "$target/R.txt" "$d/R.txt" >"$out"
done

app_pkg=$(perl -ne 'print $1 if /package="([^"]+)"/' "$manifest")
mkdir -p "$target/classes/com/android/tools"
cat >"$target/classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_merged_assets=$target/merged-assets
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
EOF
echo "$sum" >"$stamp"
echo "android-res: R for $app_pkg:$extras"
