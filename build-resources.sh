#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks each AAR that Maven copied to target/aar, puts its
# classes into target/classes and links its res with the app's through one aapt call, which
# writes R.java for every package into target/r and the resource apk that Robolectric loads.
set -e
framework_res=$1
mkdir -p target/classes target/r
args=()
packages=()
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d target/classes -x 'META-INF/*'; fi
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 rejects <id name=.../> in values; it takes the same item written out.
    find "$dir/res" -name '*.xml' -exec sed -i -E 's/<id name=/<item type="id" name=/g' {} +
    args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework_res" \
  -S src/main/res "${args[@]}" -J target/r -F target/resources.ap_ --extra-packages "$extra"
