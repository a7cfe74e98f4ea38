#!/usr/bin/env bash
# Run by Maven at generate-sources. Maven puts no AAR on a class path: this unpacks each AAR that
# Maven copied, puts its jars' classes beside the project's (test-scope ones beside the tests'), and
# runs aapt once over the app's and the AARs' resources to make R and target/resources.ap_.
set -e
cd "$(dirname "$0")/target"
rm -rf aar-x && mkdir -p aar-x classes test-classes generated-sources/r
res=() packages=()
for aar in aar/*.aar aar-test/*.aar; do
  dir=aar-x/$(basename "$aar" .aar)
  [ -d "$dir" ] && continue
  unzip -qo "$aar" -d "$dir"
  case $aar in aar/*) out=classes ;; *) out=test-classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  if [ $out = classes ]; then
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J generated-sources/r -F resources.ap_
