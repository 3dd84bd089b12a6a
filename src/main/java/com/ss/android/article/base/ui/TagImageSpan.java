// being written by article-detail
