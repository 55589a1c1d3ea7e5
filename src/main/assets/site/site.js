// Uploads the picked or dropped files to the phone and downloads the files chosen on the phone.
function text(id) { return document.getElementById(id).textContent; }
function show(id, message) { document.getElementById(id).textContent = message; }

function ask(path, headers, done) {
    var request = new XMLHttpRequest();
    request.open("GET", path);
    for (var name in headers) { request.setRequestHeader(name, headers[name]); }
    request.onload = function () { done(request.responseText); };
    request.onerror = function () { done(""); };
    request.send();
}

function upload(files, method) {
    if (files.length == 0) { return; }
    var size = 0;
    for (var i = 0; i < files.length; i++) { size += files[i].size; }
    show("uploadStatus", text("preparing"));
    ask("/check_size_for_upload", { "filesSz": "" + size, "numOfItems": "" + files.length }, function (answer) {
        if (answer != "ok") { show("uploadStatus", "Not enough space on the phone"); return; }
        var form = new FormData();
        for (var i = 0; i < files.length; i++) { form.append("files", files[i], files[i].name); }
        var request = new XMLHttpRequest();
        request.open("POST", "/upload");
        request.setRequestHeader("numOfItems", "" + files.length);
        request.setRequestHeader("uploadMethod", method);
        request.setRequestHeader("dirUploading", "no");
        request.upload.onprogress = function (e) {
            if (e.lengthComputable) { show("uploadStatus", text("inProgress") + " " + Math.floor(e.loaded * 100 / e.total) + "%"); }
        };
        request.onload = function () {
            show("uploadStatus", request.status < 400 ? "OK" : "Error " + request.status);
            document.getElementById("uploadNotice").style.display = "none";
            document.getElementById("close").style.display = "inline";
        };
        request.onerror = function () { show("uploadStatus", "Error"); };
        document.getElementById("uploadNotice").style.display = "block";
        request.send(form);
    });
}

function download() {
    ask("/has_files_for_download", {}, function (answer) {
        if (answer != "yes") { show("downloadStatus", "No files selected on the phone"); return; }
        waitForFiles();
    });
}

// the phone prepares the files first; it answers with its progress until they are ready
function waitForFiles() {
    ask("/download_check", {}, function (answer) {
        if (answer == "Ready") { show("downloadStatus", ""); window.location = "/download"; return; }
        if (answer == "NoFileSelected" || answer == "failed_to_import_files" || answer == "") {
            show("downloadStatus", answer == "NoFileSelected" ? "No files selected on the phone" : "Failed");
            return;
        }
        show("downloadStatus", answer);
        setTimeout(waitForFiles, 1000);
    });
}

window.onload = function () {
    ask("/dark_mode_is_on", {}, function (answer) {
        if (answer == "yes") { document.body.style.background = "#0f0f0f"; document.body.style.color = "#ffffff"; }
    });
    document.getElementById("upload").onclick = function () {
        upload(document.getElementById("files").files, "manualSelection_DragAndDropSupported");
    };
    document.getElementById("download").onclick = download;
    document.getElementById("close").onclick = function () { window.location = "/"; };
    var drop = document.getElementById("drop");
    drop.ondragover = function (e) { e.preventDefault(); };
    drop.ondrop = function (e) {
        e.preventDefault();
        upload(e.dataTransfer.files, "DragAndDrop_DataTransferItemNotSupported");
    };
};
