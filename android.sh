#!/usr/bin/env bash
# Does for Maven what Android's Gradle plugin does: unpacks the AARs that maven-dependency-plugin
# copied into target/aar, puts their classes on the class path, makes R with aapt from the app's
# and the AARs' resources, and tells Robolectric where the manifest and the resources are.
set -euo pipefail
t=target
unpack() { # unpack KIND CLASSES: each AAR of target/aar/KIND into its folder, its jars into CLASSES
  mkdir -p "$2"
  for aar in "$t/aar/$1"/*.aar; do
    if [ "$1" = test ] && [ -f "$t/aar/main/${aar##*/}" ]; then continue; fi
    d=${aar%.aar}
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack main "$t/classes"
unpack test "$t/test-classes"

res=(-S src/main/res) packages=()
for d in "$t"/aar/main/*/; do
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.AlraDex.OnePlus10PunchHole
END
