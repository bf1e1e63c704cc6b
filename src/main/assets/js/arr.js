/* Array helpers for the question pages (QuestionOptionUtil.getQuestionHtml, question.html). */

/* Takes every item equal to value out of arr, in place. */
function removeByValue(arr, value) {
    for (var i = arr.length - 1; i >= 0; i--) {
        if (arr[i] == value) {
            arr.splice(i, 1);
        }
    }
}
