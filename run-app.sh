#!/usr/bin/env bash
# Starts the app as Android would, under Robolectric (its host here): App is created, the launcher
# intent opens SplashActivity, then the steps are played. After each step the screen is written as
# target/launch/NN-<step>.png with its visible texts in NN-<step>.txt.
#   ./run-app.sh ['step;step;...']   steps: wait:<ms>  click:<view id>  tap:<shown text>  (<id or text>#n: the n-th)
#     type:<view id or hint>=<text>  back  grant  deny  pick:<file in src/test/resources/samples>
#     seek:<view id>=<progress>  drag:<view id>=<dx>,<dy>  idle (README)
set -euo pipefail
cd "$(dirname "$0")"
steps=${1:-"wait:3500"}
exec mvn -B -q verify -Plaunch "-Dlaunch.steps=$steps"
