#!/usr/bin/env bash
# Run by pom.xml before compiling: unpacks the AARs that Maven copied into target/aar-files
# (classes.jar into target/classes, res/ for aapt), merges the assets, then runs aapt. aapt writes
# R.java for com.fenvaza.erp and each library package, and target/resources.ap_, the resource apk
# that Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
#   $1  Capacitor's Android source (node_modules/@capacitor/android/capacitor/src/main)
set -euo pipefail
capacitor=$1
t=target
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf "$t/aar" "$t/generated-sources/r" "$t/assets"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/classes" "$t/assets"

res=(-S src/main/res -S "$capacitor/res")
# R classes of library packages whose code the tree holds without their AAR: com.stripe.cots (the
# tap-to-pay screens; com/stripe/cots/R$drawable.java stays out, see README.md) and the in-app browser.
packages=(com.getcapacitor.android com.stripe.cots ee.forgr.capacitor_inappbrowser)
for aar in "$t"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar/$name"
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then
    unzip -qo "$dir/classes.jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
    # Kotlin finds an AAR's top-level functions (core-ktx's ViewGroup.children) through its module file.
    unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$t/classes" 2>/dev/null || [ $? -eq 11 ]
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # Debian's aapt reads ids only in the long form, takes no format on a framework attribute
    # that a styleable reuses, and wants an id declared before a layout refers to it.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

cp -r "$capacitor/assets/." "$t/assets/"
[ -d src/main/assets ] && cp -r src/main/assets/. "$t/assets/"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res[@]}" -A "$t/assets" \
  -I "$framework" -J "$t/generated-sources/r" --extra-packages "$extra" \
  -F "$t/resources.ap_"
