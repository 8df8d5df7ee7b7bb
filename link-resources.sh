#!/bin/sh
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/classes, and links
# the app's, Capacitor's and every AAR's resources with aapt into target/app.ap_ (read by Robolectric),
# writing the R classes of Capacitor and of each library to target/r.
set -e
cd target
cap=../node_modules/@capacitor/android/capacitor/src/main
res="-S ../src/main/res -S $cap/res"
pkgs=com.getcapacitor.android
mkdir -p classes r
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
  if [ -d "$dir/res" ]; then
    # aapt 1 reads neither <id name=...> nor the API 31 attribute android:lStar.
    find "$dir/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' -e '/android:lStar/d' {} +
    res="$res -S $dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
    [ "$pkg" = androidx.coordinatorlayout ] || pkgs="$pkgs:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $res \
  -A ../src/main/assets -A $cap/assets -I /usr/share/android-framework-res/framework-res.apk \
  -F app.ap_ -J r --custom-package com.getcapacitor.android --extra-packages $pkgs
