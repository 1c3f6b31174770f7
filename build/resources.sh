#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin) after the AARs are copied to target/aars: unpacks
# each AAR, puts its classes on the class path (test-only AARs on the test class path) and links
# the app's resources with the AARs' into R.java and target/resources.ap_ with Debian's aapt.
# Last it tells Robolectric where the linked resources, manifest and assets are.
set -euo pipefail
base=$1
target=$2
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
resources=(-S "$base/src/main/res")
# DialogAnimation uses the R of its own package.
packages=my.anim.fullcustomdialog
declare -A seen
for aar in "$target"/aars/main/*.aar "$target"/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  [ -n "${seen[$name]:-}" ] && continue
  seen[$name]=1
  dir=$target/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    classes=$target/classes
    [[ $aar == */aars/test/* ]] && classes=$target/test-classes
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$classes"
  fi
  if [ -s "$dir/R.txt" ]; then
    packages=$packages:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
    [ -d "$dir/res" ] && resources+=(-S "$dir/res")
  fi
done
# The assets go in too: Robolectric loads Typeface.createFromAsset fonts from the linked package.
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -A "$base/src/main/assets" "${resources[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.my.dhammapadaukvd
PROPERTIES
