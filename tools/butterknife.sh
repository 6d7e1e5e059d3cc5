#!/usr/bin/env bash
# Writes the *_ViewBinding classes of the classes that use ButterKnife (@BindView, @OnClick ...)
# with ButterKnife's own annotation processor (javac -proc:only), for the sources that compile
# (those not on .ci/pending), R and stubs/lib. A class whose *_ViewBinding is checked in keeps it
# (javac will not write a type that exists). javac's errors about the pending files are expected:
# the processor still writes every binding it can; they go to $OUT.log.
# usage: butterknife.sh OUT_DIR CLASS_PATH PROCESSOR_JAR_DIR PROJECT_DIR R_DIR
set -euo pipefail
out=$1 cp=$2 procdir=$3 root=$4 rdir=$5
rm -rf "$out" && mkdir -p "$out"
list=$(mktemp)
find "$root/src/main/java" -name '*.java' > "$list"
find "$rdir" "$root/stubs/lib" -name '*.java' >> "$list"
opens=()
for p in api code comp file main model processing tree util; do
  opens+=("-J--add-opens=jdk.compiler/com.sun.tools.javac.$p=ALL-UNNAMED")
done
javac "${opens[@]}" -J-Xmx2g -source 8 -target 8 -encoding UTF-8 -nowarn -Xmaxerrs 100000 \
  -proc:only -implicit:none -processorpath "$(ls "$procdir"/*.jar | paste -sd:)" -s "$out" -d "$out" -cp "$cp" @"$list" \
  > "$out.log" 2>&1 || true
rm -f "$list"
echo "butterknife: $(find "$out" -name '*_ViewBinding.java' | wc -l) bindings written"
